// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy of this stack's meta, of the kind its material takes; change it and hand it back with setItemMeta. */
	public ItemMeta getItemMeta() {
		ItemMeta copy = newMeta();
		if (meta != null) {
			copy.copyFrom(meta);
		}
		return copy;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		meta = newMeta();
		meta.copyFrom(itemMeta);
		return true;
	}

	/** True when this stack carries meta that isn't empty: a name, lore, owner or colour. */
	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	private ItemMeta newMeta() {
		if (type == Material.SKULL_ITEM) {
			return new SkullMeta();
		}
		if (type.name().startsWith("LEATHER_")) {
			return new LeatherArmorMeta();
		}
		return new ItemMeta();
	}

	@Override
	public String toString() {
		return type + ":" + durability + (amount != 1 ? " x" + amount : "") + (hasItemMeta() ? " " + meta : "");
	}
}
