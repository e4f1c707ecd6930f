// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory the player has open, or of the player's own when none is open. */
public class InventoryClickEvent extends CancellableEvent {
	private final Player who;
	private final Inventory inventory;
	private final int slot;
	private final ItemStack current;

	public InventoryClickEvent(Player who, Inventory inventory, int slot, ItemStack current) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	/** The clicked stack; AIR for an empty slot. */
	public ItemStack getCurrentItem() {
		return current;
	}
}
