/*
 * Cancels item pickups and item drops whenever the matching config flags are set, reading each
 * flag on every event rather than caching it. A cancelled drop also sends the player a
 * colour-translated message from the language file.
 */
package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemManipulation implements Listener {

	/*
	 * This holds the plugin instance
	 */
	private final UH plugin;
	/*
	 * This constructor connects to the main class and gets the plugin instance
	 */
	public ItemManipulation(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPickUpItem(PlayerPickupItemEvent e) {
		if(plugin.getConfig().getBoolean("disablePickupItems")) {
			e.setCancelled(true);
			// Besides cancelling the pickup, the item entity is removed from the world, so the
			// item is gone rather than left on the ground.
			e.getItem().remove();
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void dropItem(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(plugin.getConfig().getBoolean("disableDropItems")) {
			e.setCancelled(true);
			p.sendMessage(color(plugin.getLang().getString("noItemDrop")));
		}
	}

	private String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
