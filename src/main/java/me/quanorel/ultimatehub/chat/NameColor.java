/*
 * Lets a player pick the color of their chat display name from a 36-slot wool menu, and reapplies
 * the stored choice when they join. opennickmenu builds the menu, giving each wool item a data
 * value (durability) that ultimateNickClick later maps to one ChatColor. The click handler acts
 * only on inventories whose title equals the configured menu name. It then sets the display name,
 * writes NickColor and NickColorized under the player's UUID in the plugin data, and saves.
 * colorizeName reads the stored color back through colorize on join. The static plugin field is
 * set by the constructor, so a NameColor must be constructed before opennickmenu or colorize run.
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

public class NameColor implements Listener {
	
	
	
	/**
	 * Static so that the static menu and helper methods can reach the plugin. It stays null until
	 * the constructor runs, and each new instance overwrites it.
	 */
	static UH plugin;
	public NameColor(UH instance) {
		plugin = instance;
	}

	/**
	 * Builds a new inventory on every call and opens it for the player. Wool goes in slots 10–16
	 * and 20–24, with 22 left empty, the barrier in 31 and the arrow in the last slot, 35. Slots
	 * and labels can move freely, but each wool durability must keep matching a branch in
	 * ultimateNickClick. Labels come from the items file under NicksColor and go through color.
	 */
	public static void opennickmenu(Player p) {
	// The title is translated exactly as the click handler translates it before comparing, so the
	// two stay equal and clicks in this menu are recognised.
	Inventory nicks = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Nicks.Name")));
	// Data value 0 is the one the click handler turns into WHITE; wool data 1 below becomes GOLD,
	// 10 becomes DARK_PURPLE, and so on.
	ItemStack white = new ItemStack(Material.WOOL, 1, (short) 0);
	ItemMeta whitemeta = white.getItemMeta();
	whitemeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.White"))));
	white.setItemMeta(whitemeta);
	nicks.setItem(10, white);
	ItemStack orange = new ItemStack(Material.WOOL, 1, (short) 1);
	ItemMeta orangemeta = orange.getItemMeta();
	orangemeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Gold"))));
	orange.setItemMeta(orangemeta);
	nicks.setItem(11, orange);
	ItemStack purple = new ItemStack(Material.WOOL, 1, (short) 2);
	ItemMeta purplemeta = purple.getItemMeta();
	purplemeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.LightPurple"))));
	purple.setItemMeta(purplemeta);
	nicks.setItem(12, purple);
	ItemStack yellow = new ItemStack(Material.WOOL, 1, (short) 4);
	ItemMeta yellowmeta = yellow.getItemMeta();
	yellowmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Yellow"))));
	yellow.setItemMeta(yellowmeta);
	nicks.setItem(13, yellow);
	ItemStack lightgreen = new ItemStack(Material.WOOL, 1, (short) 5);
	ItemMeta lightgreenmeta = lightgreen.getItemMeta();
	lightgreenmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Green"))));
	lightgreen.setItemMeta(lightgreenmeta);
	nicks.setItem(14, lightgreen);
	ItemStack gray = new ItemStack(Material.WOOL, 1, (short) 7);
	ItemMeta graymeta = gray.getItemMeta();
	graymeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.DarkGray"))));
	gray.setItemMeta(graymeta);
	nicks.setItem(15, gray);
	ItemStack lightgray = new ItemStack(Material.WOOL, 1, (short) 8);
	ItemMeta lightgraymeta = lightgray.getItemMeta();
	lightgraymeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Gray"))));
	lightgray.setItemMeta(lightgraymeta);
	nicks.setItem(16, lightgray);
	ItemStack darkpurple = new ItemStack(Material.WOOL, 1, (short) 10);
	ItemMeta darkpurplemeta = darkpurple.getItemMeta();
	darkpurplemeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.DarkPurple"))));
	darkpurple.setItemMeta(darkpurplemeta);
	nicks.setItem(20, darkpurple);
	ItemStack darkgreen = new ItemStack(Material.WOOL, 1, (short) 13);
	ItemMeta darkgreenmeta = darkgreen.getItemMeta();
	darkgreenmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.DarkGreen"))));
	darkgreen.setItemMeta(darkgreenmeta);
	nicks.setItem(21, darkgreen);
	ItemStack red = new ItemStack(Material.WOOL, 1, (short) 14);
	ItemMeta redmeta = red.getItemMeta();
	redmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.RED"))));
	red.setItemMeta(redmeta);
	nicks.setItem(23, red);
	ItemStack black = new ItemStack(Material.WOOL, 1, (short) 15);
	ItemMeta blackmeta = black.getItemMeta();
	blackmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Black"))));
	black.setItemMeta(blackmeta);
	nicks.setItem(24, black);
	// The barrier has no data value and is matched by Material alone; clicking it resets the
	// player to the configured default color.
	ItemStack removeNickColor = new ItemStack(Material.BARRIER);
	ItemMeta removeNickColormeta = removeNickColor.getItemMeta();
	removeNickColormeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Remove"))));
	removeNickColor.setItemMeta(removeNickColormeta);
	nicks.setItem(31, removeNickColor);
	// The arrow is also matched by Material alone and leads back to the chat menu.
	ItemStack goback = new ItemStack(Material.ARROW);
	ItemMeta gobackmeta = goback.getItemMeta();
	gobackmeta.setDisplayName(color((plugin.getItemsF().getString("NicksColor.Leave"))));
	goback.setItemMeta(gobackmeta);
	nicks.setItem(35, goback);
	p.openInventory(nicks);
	}
	
	/**
	 * Fires for every inventory click on the server, so all work beyond reading these values is
	 * guarded by the title check.
	 */
	@EventHandler
	public void ultimateNickClick(InventoryClickEvent e) {
		
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		String uuid = p.getUniqueId().toString();
		String defaultnickcolor = plugin.getConfig().getString("Chat.defaultNickColor");
		
		// The menu is recognised by its translated title alone, so any inventory with the same
		// title is handled the same way.
		if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Nicks.Name")))) {
					
					// A click with no current item, on an empty slot or in the player's own inventory is
					// cancelled and nothing else happens.
					if (e.getCurrentItem() == null) {
						e.setCancelled(true);
						return;
					} else if(e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
						e.setCancelled(true);
						return;					
					} else if (e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 0){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.WHITE + p.getName());
						plugin.getData().set(uuid + ".NickColor", "WHITE");
						// True marks an explicit choice; the barrier branch sets it back to false.
						plugin.getData().set(uuid + ".NickColorized", true);
						// Saves after each choice, so the color survives a restart.
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 1){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.GOLD + p.getName());
						plugin.getData().set(uuid + ".NickColor", "GOLD");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 2){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.LIGHT_PURPLE + p.getName());
						plugin.getData().set(uuid + ".NickColor", "LIGHT_PURPLE");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 4){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.YELLOW + p.getName());
						plugin.getData().set(uuid + ".NickColor", "YELLOW");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 5){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.GREEN + p.getName());
						plugin.getData().set(uuid + ".NickColor", "GREEN");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 7){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.DARK_GRAY + p.getName());
						plugin.getData().set(uuid + ".NickColor", "DARK_GRAY");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 8){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.GRAY + p.getName());
						plugin.getData().set(uuid + ".NickColor", "GRAY");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 10){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.DARK_PURPLE + p.getName());
						plugin.getData().set(uuid + ".NickColor", "DARK_PURPLE");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 13){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.DARK_GREEN + p.getName());
						plugin.getData().set(uuid + ".NickColor", "DARK_GREEN");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 14){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.RED + p.getName());
						plugin.getData().set(uuid + ".NickColor", "RED");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.WOOL && e.getCurrentItem().getDurability() == 15){
						e.setCancelled(true);
						p.setDisplayName(ChatColor.BLACK + p.getName());
						plugin.getData().set(uuid + ".NickColor", "BLACK");
						plugin.getData().set(uuid + ".NickColorized", true);
						plugin.saveData();
					} else if(e.getCurrentItem().getType() == Material.BARRIER) {
						e.setCancelled(true);
						plugin.getData().set(uuid + ".NickColor", defaultnickcolor);
						plugin.getData().set(uuid + ".NickColorized", false);
						plugin.saveData();
						// Runs after the data is written, so colorize reads back the default that
						// was just stored rather than the old choice.
						p.setDisplayName(colorize(p) + p.getName());
					} else if (e.getCurrentItem().getType() == Material.ARROW) {
						// Closing first and then calling Chat.openchatgui swaps this menu for the
						// chat menu.
						e.setCancelled(true);
						p.closeInventory();
						Chat.openchatgui(p);
					}
				
		}
	}
	
	/**
	 * Reapplies the stored color on each join. A player with no NickColor entry makes getString
	 * return null, and valueOf(null) throws, so colorize falls back to the config default.
	 * Example: with the default "AQUA", a new player's display name gets the AQUA prefix.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void colorizeName(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		try {
			// If even the fallback throws, only a message is printed and the display name is left
			// as it was.
			p.setDisplayName(colorize(p) + name);
		} catch (Exception ex) {
			System.out.print(ChatColor.RED + "An internal error ocurred while trying to colorize a nickname");
		}
	}
	
	
	//Translates '&' color codes
	private static String color(String str)
	{
		// Turns '&' codes into Minecraft section-sign codes, so "&aHi" becomes green "Hi".
		return ChatColor.translateAlternateColorCodes('&', str);
	}
	
	
	//Stored nick color of the player, or the configured default if it is missing or invalid
	private static ChatColor colorize(Player player)
	{
		try
		{
			// Catching Throwable covers both a missing key (valueOf(null) throws
			// NullPointerException) and a stored string that is not a ChatColor constant
			// (IllegalArgumentException).
			return ChatColor.valueOf(plugin.getData().getString(player.getUniqueId().toString() + ".NickColor"));
		}
		catch (Throwable t)
		{
			// This fallback is not guarded, so a missing or invalid default makes colorize throw
			// to its caller.
			return ChatColor.valueOf(plugin.getConfig().getString("Chat.defaultNickColor"));
		}
	}
	
}
