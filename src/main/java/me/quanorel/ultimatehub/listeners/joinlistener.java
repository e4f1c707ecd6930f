/*
 * Prepares each joining player for the hub, with every step switched by a config flag read on each
 * join. It sets or blanks the join message, heals, clears the inventory, gives the named vision
 * item, sends title and tab text, restores a saved display name, sends the motd and teleports to
 * the stored hub point. Every path ends by taking the player out of UltimateVisibilityManager.hide
 * and adding them to UH.particlesallowed.
 */
package me.quanorel.ultimatehub.listeners;

import java.util.ArrayList;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.ultimatevisibility.UltimateVisibilityManager;
import me.quanorel.ultimatehub.utils.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class joinlistener implements Listener {

	//This holds the plugin instance
	static UH plugin;

	//This constructor connects to the main class and gets the plugin instance
	public joinlistener(UH instance) {
		plugin = instance;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(plugin.getConfig().getBoolean("joinMessage")) {
			// %player becomes the display name as it is before the saved name from the data file
			// is applied further down.
			e.setJoinMessage(color(plugin.getConfig().getString("messages.join-message")
					.replace("%player", p.getDisplayName())));
		} else {
			e.setJoinMessage("");
		}
		if(plugin.getConfig().getBoolean("healOnJoin")) {
			p.setFoodLevel(20);
			p.setHealth(20);
		}
		if(plugin.getConfig().getBoolean("clearInventoryOnJoin")) {
			p.getInventory().clear();
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setBoots(null);
		}
		if(plugin.getConfig().getBoolean("itemsOnJoin")) {
			// This clears again even when clearInventoryOnJoin is off, so the vision item goes
			// into an empty inventory.
			p.getInventory().clear();
			// An ink sack with data value 10; its name and lore come from the items file, with &
			// codes translated line by line.
			ItemStack visionactivate = new ItemStack(Material.INK_SACK, 1, (short) 10);
			ItemMeta visionactivatemeta = visionactivate.getItemMeta();
			visionactivatemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',plugin.getItemsF().getString("Join.VisionActivated.Name")));
			ArrayList<String> visionlore = new ArrayList<String>();
			for(String visionlores : plugin.getItemsF().getStringList("Join.VisionActivated.Lores")) {
				visionlore.add(ChatColor.translateAlternateColorCodes('&', (visionlores)));
			}
			visionactivatemeta.setLore(visionlore);
			visionactivate.setItemMeta(visionactivatemeta);
			// Join.Vision.Slot counts from 1 while setItem counts from 0, so a slot of 1 puts the
			// item at index 0, the first hotbar slot.
			p.getInventory().setItem(plugin.getItemsF().getInt("Join.Vision.Slot") - 1, visionactivate);
		}
		if(plugin.getConfig().getBoolean("useTitles")) {
			TitleAPI.sendTitle(p, plugin.getConfig().getInt("Titles.fadeIn"), plugin.getConfig().getInt("Titles.timeStay"), plugin.getConfig().getInt("Titles.fadeOut"), plugin.getConfig().getString("Titles.Title"), plugin.getConfig().getString("Titles.Subtitle"));
		}
		if(plugin.getConfig().getBoolean("useTab")) {
			TitleAPI.sendTabTitle(p, plugin.getConfig().getString("Tab.Header"), plugin.getConfig().getString("Tab.Footer"));
		}
		UltimateVisibilityManager.hide.remove(p);
		// The data file maps player names to saved display names; get falls back to the current
		// display name.
		if(plugin.getData().contains(p.getName())) {
			p.setDisplayName((String) plugin.getData().get(p.getName(), p.getDisplayName()));
		}
		if(plugin.getConfig().getBoolean("joinMotd") && p.hasPermission("ultimatehub.joinmotd")) {
			for(String joinmessageslist : plugin.getConfig().getStringList("Motd.Messages")) {
				// Colour codes are translated before %player is replaced, and here %player becomes
				// the plain name, not the display name.
				p.sendMessage(color(joinmessageslist).replace("%player", p.getName()));
			}

		}
		if(plugin.getConfig().getBoolean("spawnOnJoin")) {
			// Without a hub section there is no location to build, so the player is told and the
			// method ends early.
			if(plugin.getConfig().getConfigurationSection("hub") == null) {
				p.sendMessage(ChatColor.RED + "Cannot teleport to the hub point because it does not exist!");
				// Returning skips the teleport; the last two steps are taken here first.
				UltimateVisibilityManager.hide.remove(p);
				UH.particlesallowed.add(p);
				return;
			}
			World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("hub.world"));
			double x = plugin.getConfig().getDouble("hub.x");
			double y = plugin.getConfig().getDouble("hub.y");
			double z = plugin.getConfig().getDouble("hub.z");
			float pitch = (float) plugin.getConfig().getDouble("hub.pitch");
			float yaw =  (float) plugin.getConfig().getDouble("hub.yaw");
			// Location takes yaw before pitch, so they are passed in that order.
			p.teleport(new Location(w, x, y, z, yaw, pitch));
		}
		UltimateVisibilityManager.hide.remove(p);
		UH.particlesallowed.add(p);
	}
	private static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
