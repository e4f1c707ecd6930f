package me.quanorel.ultimatehub.utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Player heads: data value 3 of SKULL_ITEM shows the skin of the owner set in its SkullMeta.
 */
public class CustomHeadsAPI {

	public static void setSkull(String owner, Inventory inv, int slot, String name) {
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta skullmeta = (SkullMeta) skull.getItemMeta();
		skullmeta.setOwner(owner);
		skullmeta.setDisplayName(color(name));
		skull.setItemMeta(skullmeta);
		inv.setItem(slot, skull);
	}

	/**
	 * Whatever the player wore on the head is replaced.
	 */
	public static void setHead(Player p, String owner) {
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta skullmeta = (SkullMeta) skull.getItemMeta();
		skullmeta.setOwner(owner);
		skull.setItemMeta(skullmeta);
		p.getInventory().setHelmet(skull);
	}

	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
