/*
 * Stops a player from clicking items that carry item meta, such as the named join item, inside
 * their own inventory. Items without meta, and clicks in any other inventory, pass through.
 */
package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class cancelInventoryClick implements Listener {

	static UH plugin;
	
	public cancelInventoryClick(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void cancelInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if((p.getInventory().equals(e.getClickedInventory()))) {
			if(e.getCurrentItem().hasItemMeta()) {
				e.setCancelled(true);
			}
		}
	}
}
