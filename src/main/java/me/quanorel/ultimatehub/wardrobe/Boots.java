/*
 * Shows a boots wardrobe as a six-row chest menu and equips the boots a player clicks in it.
 * openbootsmenu fills the menu with display stacks and opens it. bootsclick runs for every
 * inventory click: it first recognises the menu by its colour-translated title, then maps the
 * clicked slot number to one fixed action, which puts on a boots stack, empties the boots slot or
 * goes back to the settings menu. The two methods share the static plugin reference, through which
 * both read the title from the config, and a set of slot numbers that is written twice and must
 * agree. A Boots object must be constructed before openbootsmenu is called, because that static
 * method reads the field the constructor sets.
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

/**
 * Listener for the boots wardrobe. The menu is recognised only by its title, so openbootsmenu and
 * bootsclick must build that title from the same config key in the same way.
 */
public class Boots implements Listener {
	
	/**
	 * Static so that the static openbootsmenu can reach the config. It stays null until a Boots
	 * object is built, so a call to openbootsmenu before then throws a NullPointerException at
	 * plugin.getConfig(). Each new Boots overwrites the value for every caller.
	 */
	static UH plugin;

	/**
	 * Stores the plugin in the shared static field. The instance carries the bootsclick handler,
	 * and openbootsmenu reads only the static field.
	 */
	public Boots(UH instance){
		plugin = instance;
	}

	public static void openbootsmenu(Player p){
		// 54 slots make six rows of nine, so slot = row * 9 + column. For example, 53 = 5 * 9 + 8
		// is the bottom-right corner. The "Inventory.Boots.Name" key must be set, because both the
		// title here and the match in bootsclick are built from it.
		Inventory bootsmenu = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Boots.Name")));

        // Slot 4 is row 0, column 4, the middle of the top row. bootsclick answers a click on this
        // barrier by emptying the boots slot.
        ItemStack remove = new ItemStack(Material.BARRIER);
        // Bukkit's getItemMeta hands back a copy, so a new name or colour only reaches the stack
        // once setItemMeta writes it back. The same get, change and set order repeats for every
        // stack below.
        ItemMeta removemeta = remove.getItemMeta();
        removemeta.setDisplayName(ChatColor.RED + "Remove Boots");
        remove.setItemMeta(removemeta);
        bootsmenu.setItem(4, remove);

		// The four metal boots sit in row 1: slots 11 and 12 are columns 2 and 3, and slots 14 and
		// 15 are columns 5 and 6, leaving column 4 (slot 13) empty. Clicking them gives new boots
		// without these display names.
		ItemStack chainmailboots = new ItemStack(Material.CHAINMAIL_BOOTS);
        ItemMeta chainmailbootsmeta = chainmailboots.getItemMeta();
        chainmailbootsmeta.setDisplayName(ChatColor.DARK_GRAY + "Chainmail Boots");
        chainmailboots.setItemMeta(chainmailbootsmeta);
        bootsmenu.setItem(11, chainmailboots);

        ItemStack goldboots = new ItemStack(Material.GOLD_BOOTS);
        ItemMeta goldbootsmeta = goldboots.getItemMeta();
        goldbootsmeta.setDisplayName(ChatColor.GOLD + "Gold Boots");
        goldboots.setItemMeta(goldbootsmeta);
        bootsmenu.setItem(12, goldboots);

        ItemStack ironboots = new ItemStack(Material.IRON_BOOTS);
        ItemMeta ironbootsmeta = ironboots.getItemMeta();
        ironbootsmeta.setDisplayName(ChatColor.DARK_GRAY + "Iron Boots");
        ironboots.setItemMeta(ironbootsmeta);
        bootsmenu.setItem(14, ironboots);

        ItemStack diamondboots = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta diamondbootsmeta = diamondboots.getItemMeta();
        diamondbootsmeta.setDisplayName(ChatColor.AQUA + "Diamond Boots");
        diamondboots.setItemMeta(diamondbootsmeta);
        bootsmenu.setItem(15, diamondboots);

		// Slot 18 = 2 * 9 + 0 opens row 2 with undyed leather boots. bootsclick answers this slot
		// with a new leather stack that has no custom name, so the worn boots lack the "Leather
		// Boots" name shown here.
		ItemStack leather = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta leathermeta = leather.getItemMeta();
        leathermeta.setDisplayName("Leather Boots");
        leather.setItemMeta(leathermeta);
		bootsmenu.setItem(18, leather);
		
        // The cast holds because leather armour items carry LeatherArmorMeta, and it would throw a
        // ClassCastException on another material. Dyed stacks fill slots 19 to 26 (row 2, columns
        // 1 to 8) and 28 to 34 (row 3, columns 1 to 7), so slots 27 and 35 stay empty.
        ItemStack leatheraqua = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatheraquameta = (LeatherArmorMeta)leatheraqua.getItemMeta();
        leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Boots");
        leatheraquameta.setColor(Color.AQUA);
        leatheraqua.setItemMeta(leatheraquameta);
        bootsmenu.setItem(19, leatheraqua);

        ItemStack leatherblack = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta)leatherblack.getItemMeta();
        leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Boots");
        leatherblackmeta.setColor(Color.BLACK);
        leatherblack.setItemMeta(leatherblackmeta);
        bootsmenu.setItem(20, leatherblack);

        // Named blue but dyed with Color.NAVY. bootsclick rebuilds the same name and colour for
        // slot 21.
        ItemStack leatherblue = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta)leatherblue.getItemMeta();
        leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Boots");
        leatherbluemeta.setColor(Color.NAVY);
        leatherblue.setItemMeta(leatherbluemeta);
        bootsmenu.setItem(21, leatherblue);

        ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta)leatherfuchsia.getItemMeta();
        leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Boots");
        leatherfuchsiameta.setColor(Color.FUCHSIA);
        leatherfuchsia.setItemMeta(leatherfuchsiameta);
        bootsmenu.setItem(22, leatherfuchsia);

        ItemStack leathergray = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathergraymeta = (LeatherArmorMeta)leathergray.getItemMeta();
        leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Boots");
        leathergraymeta.setColor(Color.GRAY);
		leathergray.setItemMeta(leathergraymeta);
		bootsmenu.setItem(23, leathergray);
		
        ItemStack leathergreen = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta)leathergreen.getItemMeta();
        leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Boots");
        leathergreenmeta.setColor(Color.GREEN);
		leathergreen.setItemMeta(leathergreenmeta);
		bootsmenu.setItem(24, leathergreen);
		
        // Several names differ from their Color constant: slot 25 is "Light Green" with LIME, slot
        // 26 "Dark Red" with MAROON, and slot 31 "Light Gray" with SILVER, while slot 23 is "Gray"
        // with GRAY. Any edit to a name or colour here must be repeated in bootsclick.
        ItemStack leatherlime = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta)leatherlime.getItemMeta();
        leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Boots");
        leatherlimemeta.setColor(Color.LIME);
        leatherlime.setItemMeta(leatherlimemeta);
        bootsmenu.setItem(25, leatherlime);
        
        ItemStack leathermaroon = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta)leathermaroon.getItemMeta();
        leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Boots");
        leathermaroonmeta.setColor(Color.MAROON);
        leathermaroon.setItemMeta(leathermaroonmeta);
        bootsmenu.setItem(26, leathermaroon);

        // Slot 28 = 3 * 9 + 1, so row 3 starts at column 1, under slot 19, and leaves slot 27
        // blank.
        ItemStack leatherorange = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta)leatherorange.getItemMeta();
        leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Boots");
        leatherorangemeta.setColor(Color.ORANGE);
        leatherorange.setItemMeta(leatherorangemeta);
        bootsmenu.setItem(28, leatherorange);

        ItemStack leatherpurple = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta)leatherpurple.getItemMeta();
        leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Boots");
        leatherpurplemeta.setColor(Color.PURPLE);
        leatherpurple.setItemMeta(leatherpurplemeta);
        bootsmenu.setItem(29, leatherpurple);

        ItemStack leatherred = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherredmeta = (LeatherArmorMeta)leatherred.getItemMeta();
        leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Boots");
        leatherredmeta.setColor(Color.RED);
        leatherred.setItemMeta(leatherredmeta);
        bootsmenu.setItem(30, leatherred);

        ItemStack leathersilver = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta)leathersilver.getItemMeta();
        leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Boots");
        leathersilvermeta.setColor(Color.SILVER);
        leathersilver.setItemMeta(leathersilvermeta);
        bootsmenu.setItem(31, leathersilver);

        // Here yellow (32) comes before teal (33) and white (34). bootsclick builds them in
        // another order, but it picks stacks by slot number, so only the pairing of slot and stack
        // has to match.
        ItemStack leatheryellow = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta)leatheryellow.getItemMeta();
        leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Boots");
        leatheryellowmeta.setColor(Color.YELLOW);
		leatheryellow.setItemMeta(leatheryellowmeta);
		bootsmenu.setItem(32, leatheryellow);
		
        ItemStack leatherteal = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathertealmeta = (LeatherArmorMeta)leatherteal.getItemMeta();
        leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Boots");
        leathertealmeta.setColor(Color.TEAL);
        leatherteal.setItemMeta(leathertealmeta);
        bootsmenu.setItem(33, leatherteal);

        ItemStack leatherwhite = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta)leatherwhite.getItemMeta();
        leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Boots");
        leatherwhitemeta.setColor(Color.WHITE);
        leatherwhite.setItemMeta(leatherwhitemeta);
		bootsmenu.setItem(34, leatherwhite);
		
		// Slot 53 = 5 * 9 + 8, the last of the 54 slots. bootsclick answers it by closing this
		// menu and opening the settings menu.
		ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta backmeta = back.getItemMeta();
        backmeta.setDisplayName(ChatColor.WHITE + "Go Back");
        back.setItemMeta(backmeta);
		bootsmenu.setItem(53, back);

		// The stacks placed here are only for display. bootsclick never reads them back and gives
		// out its own stacks, so a change to a slot's look must be matched there.
		p.openInventory(bootsmenu);
	}


	/**
	 * Called for every inventory click on the server, not only in this menu, so the title test
	 * below is what limits its effect. The sixteen stacks before that test are rebuilt on every
	 * call, whichever inventory was clicked.
	 */
	@EventHandler
	public void bootsclick(InventoryClickEvent e) {
		// getWhoClicked returns a HumanEntity, and this cast to Player assumes the clicker is a
		// player.
		Player p = (Player)e.getWhoClicked();

	
        // These stacks repeat the dyed stacks of openbootsmenu in name and colour. They are new
        // objects on each call, so a stack handed to a player is never the one shown in the menu.
        ItemStack leatheraqua = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatheraquameta = (LeatherArmorMeta)leatheraqua.getItemMeta();
        leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Boots");
        leatheraquameta.setColor(Color.AQUA);
        leatheraqua.setItemMeta(leatheraquameta);

        ItemStack leatherblack = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta)leatherblack.getItemMeta();
        leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Boots");
        leatherblackmeta.setColor(Color.BLACK);
        leatherblack.setItemMeta(leatherblackmeta);

        ItemStack leatherblue = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta)leatherblue.getItemMeta();
        leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Boots");
        leatherbluemeta.setColor(Color.NAVY);
        leatherblue.setItemMeta(leatherbluemeta);

        ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta)leatherfuchsia.getItemMeta();
        leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Boots");
        leatherfuchsiameta.setColor(Color.FUCHSIA);
        leatherfuchsia.setItemMeta(leatherfuchsiameta);

        ItemStack leathergray = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathergraymeta = (LeatherArmorMeta)leathergray.getItemMeta();
        leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Boots");
        leathergraymeta.setColor(Color.GRAY);
        leathergray.setItemMeta(leathergraymeta);
		
        ItemStack leathergreen = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta)leathergreen.getItemMeta();
        leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Boots");
        leathergreenmeta.setColor(Color.GREEN);
		leathergreen.setItemMeta(leathergreenmeta);
		
        ItemStack leatherlime = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta)leatherlime.getItemMeta();
        leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Boots");
        leatherlimemeta.setColor(Color.LIME);
        leatherlime.setItemMeta(leatherlimemeta);
        
        ItemStack leathermaroon = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta)leathermaroon.getItemMeta();
        leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Boots");
        leathermaroonmeta.setColor(Color.MAROON);
        leathermaroon.setItemMeta(leathermaroonmeta);

        ItemStack leatherorange = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta)leatherorange.getItemMeta();
        leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Boots");
        leatherorangemeta.setColor(Color.ORANGE);
        leatherorange.setItemMeta(leatherorangemeta);

        ItemStack leatherpurple = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta)leatherpurple.getItemMeta();
        leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Boots");
        leatherpurplemeta.setColor(Color.PURPLE);
        leatherpurple.setItemMeta(leatherpurplemeta);

        ItemStack leatherred = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherredmeta = (LeatherArmorMeta)leatherred.getItemMeta();
        leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Boots");
        leatherredmeta.setColor(Color.RED);
        leatherred.setItemMeta(leatherredmeta);

        ItemStack leathersilver = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta)leathersilver.getItemMeta();
        leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Boots");
        leathersilvermeta.setColor(Color.SILVER);
        leathersilver.setItemMeta(leathersilvermeta);

        ItemStack leatherteal = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leathertealmeta = (LeatherArmorMeta)leatherteal.getItemMeta();
        leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Boots");
        leathertealmeta.setColor(Color.TEAL);
		leatherteal.setItemMeta(leathertealmeta);
		
        ItemStack leatherwhite = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta)leatherwhite.getItemMeta();
        leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Boots");
        leatherwhitemeta.setColor(Color.WHITE);
        leatherwhite.setItemMeta(leatherwhitemeta);
		
        ItemStack leatheryellow = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta)leatheryellow.getItemMeta();
        leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Boots");
        leatheryellowmeta.setColor(Color.YELLOW);
        leatheryellow.setItemMeta(leatheryellowmeta);
     
        // getName returns the title the menu was created with, so this test passes only when both
        // methods read the same config string and translate it the same way. A change to the
        // title, or to how either side colours it, stops every slot below from responding.
        if(e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Boots.Name")))){
			// A click with no current item, on an empty slot or outside the menu (in the player's own
			// inventory) is cancelled and ends the handler before any slot is checked.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())){
				// Cancelling here also stops a click from moving anything in the player's own
				// inventory while this menu is open, and blocks dropping a cursor item into an
				// empty menu slot.
				e.setCancelled(true);
				// Returning here also skips the slot chain, which would otherwise read slot
				// numbers from the player's own inventory, whose indexes also start at 0.
				return;
			} else if(e.getSlot() == 19){
				// Each branch cancels before equipping, so the clicked display stack stays in the
				// menu and does not land on the cursor. Slot 19 is aqua, and the branches then run
				// through 20 to 34 in menu order.
				e.setCancelled(true);
				// setBoots overwrites the boots slot, and this code does not move the boots that
				// were worn before anywhere else.
				p.getInventory().setBoots(leatheraqua);
			} else if(e.getSlot() == 20){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherblack);
			} else if(e.getSlot() == 21){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherblue);
			} else if(e.getSlot() == 22){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherfuchsia);
			} else if(e.getSlot() == 23){
				e.setCancelled(true);
				p.getInventory().setBoots(leathergray);
			} else if(e.getSlot() == 24){
				e.setCancelled(true);
				p.getInventory().setBoots(leathergreen);
			} else if(e.getSlot() == 25){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherlime);
			} else if(e.getSlot() == 26){
				e.setCancelled(true);
				p.getInventory().setBoots(leathermaroon);
			} else if(e.getSlot() == 28){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherorange);
			} else if(e.getSlot() == 29){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherpurple);
			} else if(e.getSlot() == 30){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherred);
			} else if(e.getSlot() == 31){
				e.setCancelled(true);
				p.getInventory().setBoots(leathersilver);
			} else if(e.getSlot() == 32){
				e.setCancelled(true);
				p.getInventory().setBoots(leatheryellow);
			} else if(e.getSlot() == 33){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherteal);
			} else if(e.getSlot() == 34){
				e.setCancelled(true);
				p.getInventory().setBoots(leatherwhite);
			} else if(e.getSlot() == 4){
				e.setCancelled(true);
				// Passing null to setBoots empties the boots slot, which is how the barrier
				// removes the worn boots.
				p.getInventory().setBoots(null);
			} else if(e.getSlot() == 11){
				e.setCancelled(true);
				// Slots 11, 12, 14 and 15 give new stacks with no display name, unlike the named
				// stacks in the menu, so the worn boots show the default item name.
				p.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
			} else if(e.getSlot() == 12){
				e.setCancelled(true);
				p.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS));
			} else if(e.getSlot() == 14){
				e.setCancelled(true);
				p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
			} else if(e.getSlot() == 15){
				e.setCancelled(true);
				p.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
			} else if(e.getSlot() == 53){
				e.setCancelled(true);
				// The menu is closed first, and only then is SettingsManager.opensettings called
				// for the same player.
				p.closeInventory();
				SettingsManager.opensettings(p);
			} else if(e.getSlot() == 18){
				e.setCancelled(true);
				// Slot 18 is tested last, but the order of the chain does not matter, because
				// every branch tests a different slot number.
				p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
			}
		}
	}

	/**
	 * Applies the same '&' code translation used for the menu title, so the title test in
	 * bootsclick compares like with like.
	 */
	private static String color(String str) {
        // translateAlternateColorCodes turns an '&' followed by a valid colour or format code into
        // the section-sign form. For example, "&6Boots" becomes gold "Boots", while an '&' before
        // any other character is left unchanged.
        return ChatColor.translateAlternateColorCodes('&', str);
    }
	
}
