/*
 * Builds a six-row chest menu of helmets and handles clicks in it by putting a helmet on the
 * clicking player's head, chosen by slot number. openhelmetsmenu lays out the menu: a barrier at
 * slot 4 that clears the helmet, and four plain helmets at 11, 12, 14 and 15. It also places an
 * undyed leather helmet at 18, fifteen dyed leather helmets in 19–26 and 28–34, and an arrow at 53
 * that leads back to the settings menu. hatsclick recognises the menu by comparing the open
 * inventory's title with the same config-driven title, then maps the slot to the stack it equips.
 * Both methods read the static plugin field set by the constructor, and the slot layout must be
 * kept in step by hand between the two methods.
 */
package me.quanorel.ultimatehub.wardrobe;

import java.util.Arrays;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Hats implements Listener {
	
	/**
	 * Shared by the static menu method and the listener instance; it is null until a Hats has been
	 * constructed, so calling openhelmetsmenu earlier throws a NullPointerException at the config
	 * lookup.
	 */
	static UH plugin;
	
	/**
	 * Each construction overwrites the static field, so the most recently constructed Hats decides
	 * which plugin's config both methods read.
	 */
	public Hats(UH instance) {
		plugin = instance;
	}
	/**
	 * Builds a new inventory on every call and keeps no reference to it, so nothing is shared
	 * between two players who have the menu open. The title read here is the only thing hatsclick
	 * uses to recognise the menu, so the config key must stay the same in both places.
	 */
	public static void openhelmetsmenu(Player p) {
		
		// 54 slots are six rows of nine, and a slot index is row times nine plus column. For
		// example, 4 is the middle of the top row, 13 is the middle of the second row, and 53 is
		// the bottom-right corner.
		Inventory hatsguimenu = Bukkit.createInventory(null, 54, color(plugin.getConfig().getString("Inventory.Helmets.Name")));
		
		ItemStack remove = new ItemStack(Material.BARRIER);
		ItemMeta removemeta = remove.getItemMeta();
		removemeta.setDisplayName(ChatColor.RED + "Remove Hat");
		removemeta.setLore(Arrays.asList(ChatColor.GRAY + "Click to remove your hat"));
		remove.setItemMeta(removemeta);
		// Slot 4 is handled in hatsclick by emptying the head slot, not by equipping this barrier.
		hatsguimenu.setItem(4, remove);

		// The four plain helmets fill slots 11, 12, 14 and 15 and leave 13 empty. The names given
		// to them here are shown in the menu only, because hatsclick equips a fresh unnamed stack
		// of the same material.
		ItemStack chainmailhelmet = new ItemStack(Material.CHAINMAIL_HELMET);
		ItemMeta chainmailhelmetmeta = chainmailhelmet.getItemMeta();
		chainmailhelmetmeta.setDisplayName(ChatColor.DARK_GRAY + "Chainmail Helmet");
		chainmailhelmet.setItemMeta(chainmailhelmetmeta);
		hatsguimenu.setItem(11, chainmailhelmet);

		ItemStack goldhelmet = new ItemStack(Material.GOLD_HELMET);
		ItemMeta goldhelmetmeta = goldhelmet.getItemMeta();
		goldhelmetmeta.setDisplayName(ChatColor.GOLD + "Gold Helmet");
		goldhelmet.setItemMeta(goldhelmetmeta);
		hatsguimenu.setItem(12, goldhelmet);

		ItemStack ironhelmet = new ItemStack(Material.IRON_HELMET);
		ItemMeta ironhelmetmeta = ironhelmet.getItemMeta();
		ironhelmetmeta.setDisplayName(ChatColor.DARK_GRAY + "Iron Helmet");
		ironhelmet.setItemMeta(ironhelmetmeta);
		hatsguimenu.setItem(14, ironhelmet);

		ItemStack diamondhelmet = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta diamondhelmetmeta = diamondhelmet.getItemMeta();
		diamondhelmetmeta.setDisplayName(ChatColor.AQUA + "Diamond Helmet");
		diamondhelmet.setItemMeta(diamondhelmetmeta);
		hatsguimenu.setItem(15, diamondhelmet);

		// No slot branch in hatsclick covers slot 18. A click here reaches the material fallback
		// at the end of the chain, which equips an unnamed, undyed leather helmet.
		ItemStack leather = new ItemStack(Material.LEATHER_HELMET);
		ItemMeta leathermeta = leather.getItemMeta();
		leathermeta.setDisplayName("Leather Helmet");
		leather.setItemMeta(leathermeta);
		hatsguimenu.setItem(18, leather);

		// The cast holds because a leather helmet's meta is a LeatherArmorMeta. Every dyed stack
		// built from here on is rebuilt identically in hatsclick, so the helmet the player wears
		// carries the same name and colour as the menu item.
		ItemStack leatheraqua = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
		leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Helmet");
		leatheraquameta.setColor(Color.AQUA);
		leatheraqua.setItemMeta(leatheraquameta);
		hatsguimenu.setItem(19, leatheraqua);
		
		ItemStack leatherblack = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
		leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Helmet");
		leatherblackmeta.setColor(Color.BLACK);
		leatherblack.setItemMeta(leatherblackmeta);
		hatsguimenu.setItem(20, leatherblack);
		
		ItemStack leatherblue = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
		leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Helmet");
		// The "Blue" entry is dyed with Color.NAVY while its name uses ChatColor.BLUE, so the name
		// and the dye are chosen separately for each entry.
		leatherbluemeta.setColor(Color.NAVY);
		leatherblue.setItemMeta(leatherbluemeta);
		hatsguimenu.setItem(21, leatherblue);
		
		ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
		leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Helmet");
		leatherfuchsiameta.setColor(Color.FUCHSIA);
		leatherfuchsia.setItemMeta(leatherfuchsiameta);
		hatsguimenu.setItem(22, leatherfuchsia);
		
		ItemStack leathergray = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
		leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Helmet");
		leathergraymeta.setColor(Color.GRAY);
		leathergray.setItemMeta(leathergraymeta);
		hatsguimenu.setItem(23, leathergray);
		
		ItemStack leathergreen = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
		leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Helmet");
		leathergreenmeta.setColor(Color.GREEN);
		leathergreen.setItemMeta(leathergreenmeta);
		hatsguimenu.setItem(24, leathergreen);
		
		ItemStack leatherlime = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
		leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Helmet");
		leatherlimemeta.setColor(Color.LIME);
		leatherlime.setItemMeta(leatherlimemeta);
		hatsguimenu.setItem(25, leatherlime);
		
		ItemStack leathermaroon = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
		leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Helmet");
		leathermaroonmeta.setColor(Color.MAROON);
		leathermaroon.setItemMeta(leathermaroonmeta);
		// Slot 26 ends the third row. Slot 27 is left empty, so the second block of dyed helmets
		// starts at 28, one column in from the left edge.
		hatsguimenu.setItem(26, leathermaroon);
		
		ItemStack leatherorange = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
		leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Helmet");
		leatherorangemeta.setColor(Color.ORANGE);
		leatherorange.setItemMeta(leatherorangemeta);
		hatsguimenu.setItem(28, leatherorange);
		
		ItemStack leatherpurple = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
		leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Helmet");
		leatherpurplemeta.setColor(Color.PURPLE);
		leatherpurple.setItemMeta(leatherpurplemeta);
		hatsguimenu.setItem(29, leatherpurple);
		
		ItemStack leatherred = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
		leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Helmet");
		leatherredmeta.setColor(Color.RED);
		leatherred.setItemMeta(leatherredmeta);
		hatsguimenu.setItem(30, leatherred);
		
		ItemStack leathersilver = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
		leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Helmet");
		leathersilvermeta.setColor(Color.SILVER);
		leathersilver.setItemMeta(leathersilvermeta);
		hatsguimenu.setItem(31, leathersilver);
		
		ItemStack leatheryellow = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
		leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Helmet");
		leatheryellowmeta.setColor(Color.YELLOW);
		leatheryellow.setItemMeta(leatheryellowmeta);
		hatsguimenu.setItem(32, leatheryellow);
		
		ItemStack leatherteal = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
		leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Helmet");
		leathertealmeta.setColor(Color.TEAL);
		leatherteal.setItemMeta(leathertealmeta);
		hatsguimenu.setItem(33, leatherteal);
		
		ItemStack leatherwhite = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
		leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Helmet");
		leatherwhitemeta.setColor(Color.WHITE);
		leatherwhite.setItemMeta(leatherwhitemeta);
		hatsguimenu.setItem(34, leatherwhite);
		
		// The arrow at 53 sits in the bottom-right corner, and hatsclick treats a click there as
		// "go back" by opening the settings menu.
		ItemStack back = new ItemStack(Material.ARROW);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName(ChatColor.WHITE + "Go Back");
		back.setItemMeta(backmeta);
		hatsguimenu.setItem(53, back);
		
		// Opening the view is what later makes clicks in it fire hatsclick with this inventory as
		// e.getInventory().
		p.openInventory(hatsguimenu);
	}
	
	/**
	 * Bukkit calls this for every inventory click on the server while the listener is registered,
	 * whatever inventory is open. The menu check further down decides whether the click is
	 * handled.
	 */
	@EventHandler
	 public void hatsclick(InventoryClickEvent e) {
		
		// Treats the clicker as a Player so that its armour slots can be changed with
		// getInventory().setHelmet.
		Player p =  (Player) e.getWhoClicked();
		
		// These fifteen stacks are built before the title check, on every click. Each one must
		// match, by name and colour, the stack at the same slot in openhelmetsmenu, or the helmet
		// put on would differ from the one shown.
		ItemStack leatheraqua = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
		leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Helmet");
		leatheraquameta.setColor(Color.AQUA);
		leatheraqua.setItemMeta(leatheraquameta);
		
		ItemStack leatherblack = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
		leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Helmet");
		leatherblackmeta.setColor(Color.BLACK);
		leatherblack.setItemMeta(leatherblackmeta);
		
		ItemStack leatherblue = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
		leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Helmet");
		leatherbluemeta.setColor(Color.NAVY);
		leatherblue.setItemMeta(leatherbluemeta);
		
		ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
		leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Helmet");
		leatherfuchsiameta.setColor(Color.FUCHSIA);
		leatherfuchsia.setItemMeta(leatherfuchsiameta);
		
		ItemStack leathergray = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
		leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Helmet");
		leathergraymeta.setColor(Color.GRAY);
		leathergray.setItemMeta(leathergraymeta);
		
		ItemStack leathergreen = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
		leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Helmet");
		leathergreenmeta.setColor(Color.GREEN);
		leathergreen.setItemMeta(leathergreenmeta);
		
		ItemStack leatherlime = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
		leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Helmet");
		leatherlimemeta.setColor(Color.LIME);
		leatherlime.setItemMeta(leatherlimemeta);
		
		ItemStack leathermaroon = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
		leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Helmet");
		leathermaroonmeta.setColor(Color.MAROON);
		leathermaroon.setItemMeta(leathermaroonmeta);
		
		ItemStack leatherorange = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
		leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Helmet");
		leatherorangemeta.setColor(Color.ORANGE);
		leatherorange.setItemMeta(leatherorangemeta);
		
		ItemStack leatherpurple = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
		leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Helmet");
		leatherpurplemeta.setColor(Color.PURPLE);
		leatherpurple.setItemMeta(leatherpurplemeta);
		
		ItemStack leatherred = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
		leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Helmet");
		leatherredmeta.setColor(Color.RED);
		leatherred.setItemMeta(leatherredmeta);
		
		ItemStack leathersilver = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
		leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Helmet");
		leathersilvermeta.setColor(Color.SILVER);
		leathersilver.setItemMeta(leathersilvermeta);
		
		ItemStack leatherteal = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
		leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Helmet");
		leathertealmeta.setColor(Color.TEAL);
		leatherteal.setItemMeta(leathertealmeta);
		
		ItemStack leatherwhite = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
		leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Helmet");
		leatherwhitemeta.setColor(Color.WHITE);
		leatherwhite.setItemMeta(leatherwhitemeta);

		ItemStack leatheryellow = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
		leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Helmet");
		leatheryellowmeta.setColor(Color.YELLOW);
		leatheryellow.setItemMeta(leatheryellowmeta);
		
		// Only the translated title identifies the menu. Any other inventory whose title
		// translates to the same text is handled here too.
		if (e.getInventory().getName().equals(color((plugin.getConfig().getString("Inventory.Helmets.Name"))))) {
			// A click with no item, for example outside the window, on an empty slot or in the
			// player's own inventory is cancelled and does nothing else. This test must come before
			// the getCurrentItem().getType() fallback below.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
				e.setCancelled(true);
			} else if (e.getSlot() == 19) {
				// Every matching branch cancels the click first, so the menu item stays in its
				// slot and is not picked up onto the cursor. The first branch already required the
				// click to land in the top inventory, so these slot numbers are the same ones used
				// in openhelmetsmenu.
				e.setCancelled(true);
				// setHelmet replaces whatever was in the head slot. The previous helmet is not
				// moved into the player's inventory.
				p.getInventory().setHelmet(leatheraqua);
			} else if (e.getSlot() == 20) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherblack);	
			} else if (e.getSlot() == 21) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherblue);
			} else if (e.getSlot() == 22) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherfuchsia);
			} else if (e.getSlot() == 23) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leathergray);
			} else if (e.getSlot() == 24) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leathergreen);
			} else if (e.getSlot() == 25) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherlime);
			} else if (e.getSlot() == 26) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leathermaroon);
			} else if (e.getSlot() == 28) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherorange);
			} else if (e.getSlot() == 29) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherpurple);
			} else if (e.getSlot() == 30) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherred);
			} else if (e.getSlot() == 31) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leathersilver);
			} else if (e.getSlot() == 32) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatheryellow);
			} else if (e.getSlot() == 33) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherteal);
			} else if (e.getSlot() == 34) {
				e.setCancelled(true);
				p.getInventory().setHelmet(leatherwhite);
			} else if (e.getSlot() ==  4) {
				e.setCancelled(true);
				// Passing null empties the head slot. This is the action of the barrier at slot 4.
				p.getInventory().setHelmet(null);
			} else if (e.getSlot() == 11) {
				e.setCancelled(true);
				// A fresh stack is equipped, so the worn chainmail helmet has no custom display
				// name. The same is true for the gold, iron and diamond branches below.
				p.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
			} else if (e.getSlot() == 12) {
				e.setCancelled(true);
				p.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
			} else if (e.getSlot() == 14) {
				e.setCancelled(true);
				p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
			} else if (e.getSlot() == 15) {
				e.setCancelled(true);
				p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
			} else if (e.getSlot() == 53) {
				e.setCancelled(true);
				// Closes the helmets view before handing the player to
				// SettingsManager.opensettings, which opens the next menu.
				p.closeInventory();
			    SettingsManager.opensettings(p);
			} else if (e.getCurrentItem().getType() == Material.LEATHER_HELMET) {
				// Reached only for a clicked item in the top inventory whose slot matches no
				// branch above. In this layout that is only slot 18. Trace: a click on 18 gives an
				// item that is not null and not air, no slot test matches, and the type is
				// LEATHER_HELMET, so an undyed leather helmet is equipped.
				e.setCancelled(true);
				p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
			} else if (e.getCurrentItem() == null) {
				e.setCancelled(true);
			}
		}
	}
	/**
	 * Turns '&' colour codes into Minecraft's section-sign codes; for example, "&6Hats" becomes
	 * gold "Hats". Both the menu title and the title comparison in hatsclick go through this
	 * method, so the two strings are translated the same way.
	 */
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
