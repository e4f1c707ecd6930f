/*
 * Lets a player pick the color of their name in the tab player list from a 36-slot wool menu, and
 * reapplies the stored choice when they join. opentabcolormenu builds the menu, giving each wool
 * item a durability that ultimateTabClick maps to one ChatColor. The click handler acts only on
 * inventories titled with the configured tab menu name. It then writes TabColor and TabColorized
 * under the player's UUID in the plugin data, sets the list name and saves. tabColorize uses
 * colorize to restore the list name on join. The static plugin field is filled by the constructor,
 * so a TabColor must exist before the static methods are called.
 */
package me.quanorel.ultimatehub.chat;

import me.quanorel.ultimatehub.UH;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TabColor implements Listener {

	
	/**
	 * Static so the static menu and helpers can use it. It is null until a TabColor is
	 * constructed, and each new instance replaces it.
	 */
	static UH plugin;
	public TabColor(UH instance) {
		plugin = instance;
	}
	
	/**
	 * Makes a new 36-slot menu on each call: wool in slots 10–16 and 20–24 with 22 empty, a
	 * barrier in 31 and an arrow in 35. Labels are read from the items file under TabColor. Each
	 * wool durability must stay paired with a branch in ultimateTabClick.
	 */
	public static void opentabcolormenu(Player p) {
	
		// Translated the same way the click handler translates the title before comparing; the two
		// must match for clicks here to be handled.
		Inventory tabscolors = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Tab.Name")));
		// Data 0 is read back as WHITE by the click handler; data 14 further down becomes RED, 15
		// becomes BLACK.
		ItemStack white = new ItemStack(Material.WOOL, 1, (short)0);
		ItemMeta whitemeta = white.getItemMeta();
		whitemeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.White"))));
		white.setItemMeta(whitemeta);
		tabscolors.setItem(10, white);
		ItemStack orange = new ItemStack(Material.WOOL, 1, (short)1);
		ItemMeta orangemeta = orange.getItemMeta();
		orangemeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Gold"))));
		orange.setItemMeta(orangemeta);
		tabscolors.setItem(11, orange);
		ItemStack purple = new ItemStack(Material.WOOL, 1, (short)2);
		ItemMeta purplemeta = purple.getItemMeta();
		purplemeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.LightPurple"))));
		purple.setItemMeta(purplemeta);
		tabscolors.setItem(12, purple);
		ItemStack yellow = new ItemStack(Material.WOOL, 1, (short)4);
		ItemMeta yellowmeta = yellow.getItemMeta();
		yellowmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Yellow"))));
		yellow.setItemMeta(yellowmeta);
		tabscolors.setItem(13, yellow);
		ItemStack lightgreen = new ItemStack(Material.WOOL, 1, (short)5);
		ItemMeta lightgreenmeta = lightgreen.getItemMeta();
		lightgreenmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Green"))));
		lightgreen.setItemMeta(lightgreenmeta);
		tabscolors.setItem(14, lightgreen);
		ItemStack gray = new ItemStack(Material.WOOL, 1, (short)7);
		ItemMeta graymeta = gray.getItemMeta();
		graymeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.DarkGray"))));
		gray.setItemMeta(graymeta);
		tabscolors.setItem(15, gray);
		ItemStack lightgray = new ItemStack(Material.WOOL, 1, (short)8);
		ItemMeta lightgraymeta = lightgray.getItemMeta();
		lightgraymeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Gray"))));
		lightgray.setItemMeta(lightgraymeta);
		tabscolors.setItem(16, lightgray);
		ItemStack darkpurple = new ItemStack(Material.WOOL, 1, (short)10);
		ItemMeta darkpurplemeta = darkpurple.getItemMeta();
		darkpurplemeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.DarkPurple"))));
		darkpurple.setItemMeta(darkpurplemeta);
		tabscolors.setItem(20, darkpurple);
		ItemStack darkgreen = new ItemStack(Material.WOOL, 1, (short)13);
		ItemMeta darkgreenmeta = darkgreen.getItemMeta();
		darkgreenmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.DarkGreen"))));
		darkgreen.setItemMeta(darkgreenmeta);
		tabscolors.setItem(21, darkgreen);
		ItemStack red = new ItemStack(Material.WOOL, 1, (short)14);
		ItemMeta redmeta = red.getItemMeta();
		redmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.RED"))));
		red.setItemMeta(redmeta);
		tabscolors.setItem(23, red);
		ItemStack black = new ItemStack(Material.WOOL, 1, (short)15);
		ItemMeta blackmeta = black.getItemMeta();
		blackmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Black"))));
		black.setItemMeta(blackmeta);
		tabscolors.setItem(24, black);
		// Matched by Material only; it restores the configured default tab color.
		ItemStack removeTabColor = new ItemStack(Material.BARRIER);
		ItemMeta removeTabColormeta = removeTabColor.getItemMeta();
		removeTabColormeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Remove"))));
		removeTabColor.setItemMeta(removeTabColormeta);
		tabscolors.setItem(31, removeTabColor);
		// Matched by Material only; it returns to the chat menu.
		ItemStack goback = new ItemStack(Material.ARROW);
		ItemMeta gobackmeta = goback.getItemMeta();
		gobackmeta.setDisplayName(color((plugin.getItemsF().getString("TabColor.Leave"))));
		goback.setItemMeta(gobackmeta);
		tabscolors.setItem(35, goback);
		p.openInventory(tabscolors);
		
	}
	
	/**
	 * Runs on every inventory click server-wide; the title comparison keeps it to this menu.
	 */
	@EventHandler
	public void ultimateTabClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		String uuid = p.getUniqueId().toString();
		String defaulttabcolor = plugin.getConfig().getString("Chat.defaultTabColor");
		
		// Only the translated title identifies the menu, so another inventory with an identical
		// title would also be handled here.
		if(e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Tab.Name")))) {
		
			// A click with no current item, on an empty slot or in the player's own inventory is
			// cancelled and ignored.
			if (e.getCurrentItem() == null) {
				e.setCancelled(true);
				return;
			} else if(e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
				e.setCancelled(true);
				return;	
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 0){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "WHITE");
			// True records an explicit choice; the barrier branch resets it to false.
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.WHITE + p.getName());
			// Saves right after each change, so the choice persists.
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 1){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "GOLD");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.GOLD + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 2){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "LIGHT_PURPLE");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.LIGHT_PURPLE + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 4){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "YELLOW");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.YELLOW + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 5){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "GREEN");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.GREEN + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 7){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "DARK_GRAY");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.DARK_GRAY + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 8){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "GRAY");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.GRAY + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 10){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "DARK_PURPLE");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.DARK_PURPLE + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 13){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "DARK_GREEN");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.DARK_GREEN + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 14){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "RED");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.RED + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 15){
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", "BLACK");
			plugin.getData().set(uuid + ".TabColorized", true);
			p.setPlayerListName(ChatColor.BLACK + p.getName());
			plugin.saveData();
		} else if(e.getCurrentItem().getType() == Material.BARRIER) {
			e.setCancelled(true);
			plugin.getData().set(uuid + ".TabColor", defaulttabcolor);
			plugin.getData().set(uuid + ".TabColorized", false);
			plugin.saveData();
			// Called after the default is written, so colorize returns that default rather than
			// the previous choice.
			p.setPlayerListName(colorize(p) + p.getName());
		} else if (e.getCurrentItem().getType() == Material.ARROW) {
			// Closes this menu before Chat.openchatgui opens the chat menu.
			e.setCancelled(true);
			p.closeInventory();
			Chat.openchatgui(p);
			}
		
		}
	}
	
	/**
	 * Restores the tab color on each join. A player with no stored entry gets WHITE from the
	 * getString default, not the configured default.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void tabColorize(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		try {
			// An exception from the fallback is caught here; only a message is printed and the
			// list name stays as it was.
			p.setPlayerListName(colorize(p) + name);
		} catch (Exception ex) {
			System.out.print(ChatColor.RED + "An internalrror ocurred while trying to clorize the tab name");
		}
	}
	
	
	//Translates '&' color codes
		private static String color(String str)
		{
			// Converts '&' codes to section-sign codes, so "&cTab" shows in red.
			return ChatColor.translateAlternateColorCodes('&', str);
		}
		
		
		//Stored tab color of the player, or the configured default if it is invalid
		private static ChatColor colorize(Player player)
		{
			try
			{
				// The "WHITE" default means a missing key never throws. So the config default is
				// used only when a stored string is not a ChatColor constant; for example, a
				// stored "PINK" makes valueOf throw IllegalArgumentException.
				return ChatColor.valueOf(plugin.getData().getString(player.getUniqueId().toString() + ".TabColor", "WHITE"));
			}
			catch (Throwable t)
			{
				// Not guarded: a missing or invalid config default throws to the caller.
				return ChatColor.valueOf(plugin.getConfig().getString("Chat.defaultTabColor"));
			}
		}
		
}
