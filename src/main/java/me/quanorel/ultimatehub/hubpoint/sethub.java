/*
 * Stores the sending player's current location as the hub point and saves config.yml at once.
 * Console senders get a red refusal. Players without ultimatehub.sethub get the lang.yml
 * noPermission text, and nothing is written for them. Every path returns true.
 */
package me.quanorel.ultimatehub.hubpoint;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /sethub. The player's location is stored under "hub" in config.yml, where joinlistener,
 * SettingsManager and /hub read it.
 */
public class sethub implements CommandExecutor {

	static UH plugin;

	public sethub(UH instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to execute that command!");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("ultimatehub.sethub")) {
			p.sendMessage(color(plugin.getLang().getString("noPermission")));
			return true;
		}
		Location l = p.getLocation();
		plugin.getConfig().set("hub.world", l.getWorld().getName());
		plugin.getConfig().set("hub.x", l.getX());
		plugin.getConfig().set("hub.y", l.getY());
		plugin.getConfig().set("hub.z", l.getZ());
		// Location keeps yaw and pitch as floats. Widening them to double stores them as plain
		// doubles, which hub reads back with getDouble; for example 91.5f is stored as 91.5.
		plugin.getConfig().set("hub.yaw", (double) l.getYaw());
		plugin.getConfig().set("hub.pitch", (double) l.getPitch());
		// Saving here puts the point on disk straight away, so it survives a restart without
		// waiting for disable.
		plugin.saveConfig();
		p.sendMessage(ChatColor.GREEN + "The hub has been set to your location!");
		return true;
	}

	/**
	 * Turns '&' codes in lang strings, such as "&cEdited refusal", into Bukkit colour codes before
	 * sending.
	 */
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
