/*
 * Teleports the sending player to the hub point stored in the plugin config. It reads the world
 * name, coordinates, yaw and pitch that sethub writes. Console senders and a config without a
 * "hub" section get a red message instead. Every path returns true, so Bukkit never prints the
 * command's usage line.
 */
package me.quanorel.ultimatehub.hubpoint;

import me.quanorel.ultimatehub.UH;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /hub: teleports the player to the point /sethub stored, facing its yaw and pitch.
 */
public class hub implements CommandExecutor {

	static UH plugin;

	public hub(UH instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to execute that command!");
			return true;
		}
		Player p = (Player) sender;
		// sethub writes all six keys at once, so an existing section is taken to mean a full point
		// is stored.
		if (plugin.getConfig().getConfigurationSection("hub") == null) {
			p.sendMessage(ChatColor.RED + "The hub has not yet been set!");
			return true;
		}
		World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("hub.world"));
		double x = plugin.getConfig().getDouble("hub.x");
		double y = plugin.getConfig().getDouble("hub.y");
		double z = plugin.getConfig().getDouble("hub.z");
		// Yaw and pitch are kept as doubles and narrowed back to float, the type Location takes.
		// The constructor below takes yaw before pitch, so the two must not be swapped.
		float pitch = (float) plugin.getConfig().getDouble("hub.pitch");
		float yaw = (float) plugin.getConfig().getDouble("hub.yaw");
		p.teleport(new Location(w, x, y, z, yaw, pitch));
		return true;
	}
}
