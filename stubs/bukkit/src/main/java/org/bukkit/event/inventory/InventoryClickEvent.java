// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click in the window a player has open: its top part is the opened inventory (or the player's crafting
 * grid and armour when none is open), its bottom part the player's own inventory. Raw slots count through the
 * top part, then the bottom one; getSlot() is the index in the clicked inventory.
 */
public class InventoryClickEvent extends CancellableEvent {
	private final Player who;
	private final Inventory top, clicked;
	private final int rawSlot, slot;
	private final ItemStack current;

	public InventoryClickEvent(Player who, Inventory top, Inventory clicked, int rawSlot, int slot, ItemStack current) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.rawSlot = rawSlot;
		this.slot = slot;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	/** The top inventory of the window. */
	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** The clicked stack; AIR for an empty slot. */
	public ItemStack getCurrentItem() {
		return current;
	}
}
