/*
 * Builds a six-row leggings chooser and equips the player's leg armour slot from clicks in it.
 * openleggingsmenu is static and reads the menu title from the plugin config through the static
 * plugin field, which only the constructor sets. Because of that, a Leggings instance must be
 * created before the menu is opened or a click is handled. leggingsclick receives every inventory
 * click, recognises the menu by its translated title and cancels the click. It then picks the
 * leggings by slot number, so the slot layout in both methods must stay in step. Slot 53 passes
 * control to SettingsManager.opensettings.
 */
package me.quanorel.ultimatehub.wardrobe;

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

public class Leggings  implements Listener {

	/**
	 * Shared by the static menu builder and the instance click handler. It is null until the first
	 * construction, and each later construction overwrites it, so the most recently passed UH is
	 * the one whose config both methods read.
	 */
	static UH plugin;

    /**
     * Sets the shared plugin reference. This is the only assignment of plugin, so it must run
     * before openleggingsmenu or leggingsclick reads the config.
     */
    public Leggings(UH instance) {
        plugin = instance;
    }
    
	@SuppressWarnings("deprecation")
	public static void openleggingsmenu(Player p) {
        // Fifty-four slots make six rows of nine, so a slot index is row * 9 + column. For
        // example, slot 22 is 2 * 9 + 4, the middle of the third row, and slot 53 is the last slot
        // of the bottom row. This title is also how leggingsclick recognises the menu.
        Inventory leggingsmenu = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Leggings.Name")));
        
        // Barrier in slot 4, row 0, column 4, the middle of the top row. leggingsclick maps slot 4
        // to clearing the leg slot.
        ItemStack remove = new ItemStack(Material.BARRIER);
        ItemMeta removemeta = remove.getItemMeta();
        removemeta.setDisplayName(ChatColor.RED + "Remove Leggings");
        remove.setItemMeta(removemeta);
        leggingsmenu.setItem(4, remove);
        
        // The four metal leggings sit at slots 11, 12, 14 and 15, which is columns 2, 3, 5 and 6
        // of the second row, leaving slot 13 empty. Their display names exist only in the menu,
        // because the click handler equips a fresh, unnamed ItemStack of the same material.
        ItemStack chainmailleggings = new ItemStack(Material.CHAINMAIL_LEGGINGS);
        ItemMeta chainmailleggingsmeta = chainmailleggings.getItemMeta();
        chainmailleggingsmeta.setDisplayName(ChatColor.DARK_GRAY + "Chainmail Leggings");
        chainmailleggings.setItemMeta(chainmailleggingsmeta);
        leggingsmenu.setItem(11, chainmailleggings);
        
        ItemStack goldleggings = new ItemStack(Material.GOLD_LEGGINGS);
        ItemMeta goldleggingsmeta = goldleggings.getItemMeta();
        goldleggingsmeta.setDisplayName(ChatColor.GOLD + "Gold Leggings");
        goldleggings.setItemMeta(goldleggingsmeta);
        leggingsmenu.setItem(12, goldleggings);
        
        ItemStack ironleggings = new ItemStack(Material.IRON_LEGGINGS);
        ItemMeta ironleggingsmeta = ironleggings.getItemMeta();
        ironleggingsmeta.setDisplayName(ChatColor.DARK_GRAY + "Iron Leggings");
        ironleggings.setItemMeta(ironleggingsmeta);
        leggingsmenu.setItem(14, ironleggings);
        
        ItemStack diamondleggings = new ItemStack(Material.DIAMOND_LEGGINGS);
        ItemMeta diamondleggingsmeta = diamondleggings.getItemMeta();
        diamondleggingsmeta.setDisplayName(ChatColor.AQUA + "Diamond Leggings");
        diamondleggings.setItemMeta(diamondleggingsmeta);
        leggingsmenu.setItem(15, diamondleggings);
        
        
        ItemStack leather = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemMeta leathermeta = leather.getItemMeta();
        // No ChatColor prefix and no dye, so this item shows the default name colour and the
        // default leather colour.
        leathermeta.setDisplayName("Leather Leggings");
        leather.setItemMeta(leathermeta);
        // Slot 18 has no branch of its own in leggingsclick. It is handled there by the
        // leather-leggings fallback at the end of the chain.
        leggingsmenu.setItem(18, leather);
        
        // A leather item's meta is cast to LeatherArmorMeta so a dye colour can be set. The dyed
        // items fill slots 19 to 26, columns 1 to 8 of the third row, then slots 28 to 34, columns
        // 1 to 7 of the fourth row. Slots 27 and 35 stay empty.
        ItemStack leatheraqua = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
        leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Leggings");
        leatheraquameta.setColor(Color.AQUA);
        leatheraqua.setItemMeta(leatheraquameta);
        leggingsmenu.setItem(19, leatheraqua);
        
        ItemStack leatherblack = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
        leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Leggings");
        leatherblackmeta.setColor(Color.BLACK);
        leatherblack.setItemMeta(leatherblackmeta);
        leggingsmenu.setItem(20, leatherblack);
        
        ItemStack leatherblue = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
        leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Leggings");
        // The text colour and the dye are chosen separately. Here the name uses ChatColor.BLUE
        // while the armour is dyed Color.NAVY.
        leatherbluemeta.setColor(Color.NAVY);
        leatherblue.setItemMeta(leatherbluemeta);
        leggingsmenu.setItem(21, leatherblue);
        
        ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
    	leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Leggings");
    	leatherfuchsiameta.setColor(Color.FUCHSIA);
    	leatherfuchsia.setItemMeta(leatherfuchsiameta);
        leggingsmenu.setItem(22, leatherfuchsia);
        
        ItemStack leathergray = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
    	leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Leggings");
    	leathergraymeta.setColor(Color.GRAY);
    	leathergray.setItemMeta(leathergraymeta);
        leggingsmenu.setItem(23, leathergray);
        
        ItemStack leathergreen = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
    	leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Leggings");
    	leathergreenmeta.setColor(Color.GREEN);
    	leathergreen.setItemMeta(leathergreenmeta);
        leggingsmenu.setItem(24, leathergreen);
        
        ItemStack leatherlime = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
    	// The text colour matches the green item in slot 24. Only the name and the LIME dye tell
    	// the two items apart.
    	leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Leggings");
    	leatherlimemeta.setColor(Color.LIME);
    	leatherlime.setItemMeta(leatherlimemeta);
        leggingsmenu.setItem(25, leatherlime);
        
        ItemStack leathermaroon = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
    	leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Leggings");
    	leathermaroonmeta.setColor(Color.MAROON);
    	leathermaroon.setItemMeta(leathermaroonmeta);
        leggingsmenu.setItem(26, leathermaroon);
        
        ItemStack leatherorange = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
    	leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Leggings");
    	leatherorangemeta.setColor(Color.ORANGE);
    	leatherorange.setItemMeta(leatherorangemeta);
        leggingsmenu.setItem(28, leatherorange);
        
        ItemStack leatherpurple = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
    	leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Leggings");
    	leatherpurplemeta.setColor(Color.PURPLE);
    	leatherpurple.setItemMeta(leatherpurplemeta);
        leggingsmenu.setItem(29, leatherpurple);
        
        ItemStack leatherred = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
    	leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Leggings");
    	leatherredmeta.setColor(Color.RED);
    	leatherred.setItemMeta(leatherredmeta);
        leggingsmenu.setItem(30, leatherred);
        
        ItemStack leathersilver = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
    	leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Leggings");
    	leathersilvermeta.setColor(Color.SILVER);
    	leathersilver.setItemMeta(leathersilvermeta);
        leggingsmenu.setItem(31, leathersilver);
        
        // Yellow goes in slot 32 and teal in slot 33. The click handler builds these two in the
        // opposite order, but it still maps 32 to yellow and 33 to teal, so the order of
        // construction does not matter.
        ItemStack leatheryellow = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
    	leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Leggings");
    	leatheryellowmeta.setColor(Color.YELLOW);
    	leatheryellow.setItemMeta(leatheryellowmeta);
        leggingsmenu.setItem(32, leatheryellow);
        
        ItemStack leatherteal = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
    	leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Leggings");
    	leathertealmeta.setColor(Color.TEAL);
    	leatherteal.setItemMeta(leathertealmeta);
        leggingsmenu.setItem(33, leatherteal);
        
        ItemStack leatherwhite = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
    	leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Leggings");
    	leatherwhitemeta.setColor(Color.WHITE);
    	leatherwhite.setItemMeta(leatherwhitemeta);
        leggingsmenu.setItem(34, leatherwhite);
        
        // Arrow used as the back button. The "Go Back" name only labels it, because the click
        // handler acts on slot 53 and not on the item.
        ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta backmeta = back.getItemMeta();
        backmeta.setDisplayName(ChatColor.WHITE + "Go Back");
        back.setItemMeta(backmeta);
        // The back button takes the last slot, 53, which leggingsclick maps to the settings menu.
        leggingsmenu.setItem(53, back);

        	
        // A new Inventory is built on every call, so no menu object is shared between players or
        // between openings.
        p.openInventory(leggingsmenu);
    }
	
	// Equips the leggings for the clicked slot while the leggings menu is open.
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void leggingsclick(InventoryClickEvent e) {
		// This cast runs before the title check, so it is applied to every click in any inventory
		// on the server, not only clicks in this menu.
		Player p = (Player) e.getWhoClicked();
		
		// All dyed items are rebuilt on every click, including clicks outside the menu. The
		// leggings the player ends up wearing are these copies, not the menu items. So the name
		// and dye of worn leggings come from these lines, and changing a colour only in
		// openleggingsmenu changes what the menu shows but not what gets equipped.
		ItemStack leatheraqua = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
    	leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Leggings");
    	leatheraquameta.setColor(Color.AQUA);
    	leatheraqua.setItemMeta(leatheraquameta);
		
		ItemStack leatherblack = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
    	leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Leggings");
    	leatherblackmeta.setColor(Color.BLACK);
    	leatherblack.setItemMeta(leatherblackmeta);
		
		ItemStack leatherblue = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
    	leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Leggings");
    	leatherbluemeta.setColor(Color.NAVY);
    	leatherblue.setItemMeta(leatherbluemeta);
		
		ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
    	leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Leggings");
    	leatherfuchsiameta.setColor(Color.FUCHSIA);
    	leatherfuchsia.setItemMeta(leatherfuchsiameta);
		
		ItemStack leathergray = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
    	leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Leggings");
    	leathergraymeta.setColor(Color.GRAY);
    	leathergray.setItemMeta(leathergraymeta);
		
		ItemStack leathergreen = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
    	leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Leggings");
    	leathergreenmeta.setColor(Color.GREEN);
    	leathergreen.setItemMeta(leathergreenmeta);
		
		ItemStack leatherlime = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
    	leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Leggings");
    	leatherlimemeta.setColor(Color.LIME);
    	leatherlime.setItemMeta(leatherlimemeta);
		
		ItemStack leathermaroon = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
    	leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Leggings");
    	leathermaroonmeta.setColor(Color.MAROON);
    	leathermaroon.setItemMeta(leathermaroonmeta);
		
		ItemStack leatherorange = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
    	leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Leggings");
    	leatherorangemeta.setColor(Color.ORANGE);
    	leatherorange.setItemMeta(leatherorangemeta);
		
		ItemStack leatherpurple = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
    	leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Leggings");
    	leatherpurplemeta.setColor(Color.PURPLE);
    	leatherpurple.setItemMeta(leatherpurplemeta);
		
		ItemStack leatherred = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
    	leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Leggings");
    	leatherredmeta.setColor(Color.RED);
    	leatherred.setItemMeta(leatherredmeta);
		
		ItemStack leathersilver = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
    	leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Leggings");
    	leathersilvermeta.setColor(Color.SILVER);
    	leathersilver.setItemMeta(leathersilvermeta);
		
		ItemStack leatherteal = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
    	leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Leggings");
    	leathertealmeta.setColor(Color.TEAL);
    	leatherteal.setItemMeta(leathertealmeta);
		
		ItemStack leatherwhite = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
    	leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Leggings");
    	leatherwhitemeta.setColor(Color.WHITE);
    	leatherwhite.setItemMeta(leatherwhitemeta);
		
		ItemStack leatheryellow = new ItemStack(Material.LEATHER_LEGGINGS);
    	LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
    	leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Leggings");
    	leatheryellowmeta.setColor(Color.YELLOW);
    	leatheryellow.setItemMeta(leatheryellowmeta);
    	
    	
		
		
		// The title goes through the same '&' translation as in openleggingsmenu, so both strings
		// compare equal. Any other inventory whose name matches this config title is treated as
		// this menu too.
		if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Leggings.Name")))) {
			// Clicks on an empty slot or in the player's own inventory are cancelled as well, so
			// nothing can be put into the menu.
			if (e.getCurrentItem() == null) {
				// The null check must come before the next branch, because that branch calls
				// getType on the current item.
				e.setCancelled(true);
			} else if (e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
				e.setCancelled(true);
			} else if (e.getSlot() == 19) {
				e.setCancelled(true);
				// setLeggings overwrites whatever was worn. The previous leggings are not moved
				// into the player's inventory.
				p.getInventory().setLeggings(leatheraqua);
			} else if (e.getSlot() == 20) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherblack);
			} else if (e.getSlot() == 21) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherblue);
			} else if (e.getSlot() == 22) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherfuchsia);
			} else if (e.getSlot() == 23) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leathergray);
			} else if (e.getSlot() == 24) {
				e.setCancelled(true);
				// Every dyed branch follows the same pattern. The branch is chosen by slot alone,
				// and the leggings equipped are the matching copy built at the top of the method.
				p.getInventory().setLeggings(leathergreen );
			} else if (e.getSlot() == 25) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherlime);
			} else if (e.getSlot() == 26) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leathermaroon);
			} else if (e.getSlot() == 28) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherorange);
			} else if (e.getSlot() == 29) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherpurple);
			} else if (e.getSlot() == 30) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherred);
			} else if (e.getSlot() == 31) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leathersilver);
			} else if (e.getSlot() == 32) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatheryellow);
			} else if (e.getSlot() == 33) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherteal);
			} else if (e.getSlot() == 34) {
				e.setCancelled(true);
				p.getInventory().setLeggings(leatherwhite);
			} else if (e.getSlot() == 4) {
				e.setCancelled(true);
				// Passing null empties the leg armour slot, which is the action behind the barrier
				// in slot 4.
				p.getInventory().setLeggings(null);
			} else if (e.getSlot() == 11) {
				e.setCancelled(true);
				// A new plain ItemStack with one item and no custom name, unlike the named item
				// shown in slot 11.
				p.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
			} else if (e.getSlot() == 12) {
				e.setCancelled(true);
				p.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
			} else if (e.getSlot() == 14) {
				e.setCancelled(true);
				p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
			} else if (e.getSlot() == 15) {
				e.setCancelled(true);
				p.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
			} else if (e.getSlot() == 53) {
				e.setCancelled(true);
				// The leggings menu is closed before the settings menu is opened, so the player
				// ends up in the settings view only.
				p.closeInventory();
				SettingsManager.opensettings(p);
			} else if (e.getCurrentItem().getType() == Material.LEATHER_LEGGINGS) {
				// Any other leather leggings (such as the plain ones in slot 18) give uncoloured leggings
				e.setCancelled(true);
				// Plain leather leggings with no meta changes come out in the default leather
				// colour, the same look as the menu item in slot 18.
				p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
			}
		}
	}
	
    /**
     * Translates '&' colour codes into section-sign codes, matching the translation done inline in
     * openleggingsmenu, so the title comparison in leggingsclick works with coloured titles from
     * the config.
     */
    private static String color(String str) {
        // The config value is passed straight through with no fallback, so the title check depends
        // on the key Inventory.Leggings.Name being present.
        return ChatColor.translateAlternateColorCodes('&', str);
    }
    }
