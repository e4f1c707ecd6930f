/*
 * Builds a 36-slot chat colour menu of dyed wool plus reset and back buttons, stores each player's
 * chosen colour in the plugin's data file, and prefixes every chat message with that colour. The
 * click handler recognises the menu by its translated title and maps the wool data value to a
 * ChatColor constant name. It writes that name under the player's UUID together with a
 * ChatColorized flag, then saves. checkChatColor reads the stored name back through colorize on
 * every chat event: a missing entry becomes WHITE and an unparsable one becomes the configured
 * default. The static plugin field, set by the constructor, is shared by all of these.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ColorChat implements Listener { 

	/**
	 * Used by the static menu builder, the static colorize helper and both listeners; each new
	 * ColorChat overwrites it.
	 */
	static UH plugin;

	public ColorChat(UH instance) {
    	plugin = instance;
		}

	//Creates the ChatColor GUI
	public static void openchatcolormenu(Player p) {
		// Must translate to the same string that ultimateChatColorChanger compares against, or
		// clicks go unhandled.
		Inventory chatcolorinv = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.ChatColor.Name")));//Create the chat color GUI

		//Create ChatColor White item
		ItemStack white = new ItemStack(Material.WOOL, 1, (short) 0);
		ItemMeta whitemeta = white.getItemMeta();
						
		whitemeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.White")));
		
		white.setItemMeta(whitemeta);
		
		// Each wool data value placed here must match a durability check in
		// ultimateChatColorChanger; for example, data 0 in slot 10 stores "WHITE".
		chatcolorinv.setItem(10, white);
		
		//Create ChatColor Gold item
		ItemStack orange = new ItemStack(Material.WOOL, 1, (short) 1);
		ItemMeta orangemeta = orange.getItemMeta();
							
		orangemeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Gold")));
			
		orange.setItemMeta(orangemeta);
			
		// Slots 10 to 16 fill row 1, columns 1 to 7.
		chatcolorinv.setItem(11, orange);
		
		//Create ChatColor LightPurple item
		ItemStack purple = new ItemStack(Material.WOOL, 1, (short) 2);
		ItemMeta purplemeta = purple.getItemMeta();
								
		purplemeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.LightPurple")));
				
		purple.setItemMeta(purplemeta);
				
		chatcolorinv.setItem(12, purple);
		
		//Create ChatColor Yellow item
		ItemStack yellow = new ItemStack(Material.WOOL, 1, (short) 4);
		ItemMeta yellowmeta = yellow.getItemMeta();
									
		yellowmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Yellow")));
						
		yellow.setItemMeta(yellowmeta);
						
		chatcolorinv.setItem(13, yellow);

		//Create ChatColor Green item
		ItemStack green = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta greenmeta = green.getItemMeta();
											
		greenmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Green")));
								
		green.setItemMeta(greenmeta);
								
		chatcolorinv.setItem(14, green);
		
		//Create ChatColor Dark-Gray item
		ItemStack gray = new ItemStack(Material.WOOL, 1, (short) 7);
		ItemMeta graymeta = gray.getItemMeta();
														
		graymeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.DarkGray")));
										
		gray.setItemMeta(graymeta);
										
		chatcolorinv.setItem(15, gray);
		
		//Create ChatColor Gray item
		ItemStack lightgray = new ItemStack(Material.WOOL, 1, (short) 8);
		ItemMeta lightgraymeta = lightgray.getItemMeta();
													
		lightgraymeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Gray")));
									
		lightgray.setItemMeta(lightgraymeta);
									
		chatcolorinv.setItem(16, lightgray);
		
		//Create ChatColor Dark-Purple item
		ItemStack darkpurple = new ItemStack(Material.WOOL, 1, (short) 10);
		ItemMeta darkpurplemeta = darkpurple.getItemMeta();
															
		darkpurplemeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.DarkPurple")));
											
		darkpurple.setItemMeta(darkpurplemeta);
											
		// Row 2 uses slots 20, 21, 23 and 24, leaving 22 empty in the middle.
		chatcolorinv.setItem(20, darkpurple);
		
		//Create ChatColor Dark-Green item
		ItemStack darkgreen = new ItemStack(Material.WOOL, 1, (short) 13);
		ItemMeta darkgreenmeta = darkgreen.getItemMeta();
																	
		darkgreenmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.DarkGreen")));
										
		darkgreen.setItemMeta(darkgreenmeta);
												
		chatcolorinv.setItem(21, darkgreen);
		
		//Create ChatColor Red item
		ItemStack red = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta redmeta = red.getItemMeta();
																			
		redmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.RED")));
												
		red.setItemMeta(redmeta);
														
		// This red wool has data 14, like the chat colour item in Chat's menu; the two listeners
		// tell them apart only by inventory title.
		chatcolorinv.setItem(23, red);

		//Create ChatColor Black item
		ItemStack black = new ItemStack(Material.WOOL, 1, (short) 15);
		ItemMeta blackmeta = black.getItemMeta();
																					
		blackmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Black")));
														
		black.setItemMeta(blackmeta);
																
		chatcolorinv.setItem(24, black);

		//Create ChatColor Reset item
		ItemStack removeChatColor = new ItemStack(Material.BARRIER);
		ItemMeta removeChatColormeta = removeChatColor.getItemMeta();
																							
		removeChatColormeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Remove")));
																
		removeChatColor.setItemMeta(removeChatColormeta);
																		
		// Slot 31 = 3*9+4, centred in the bottom row.
		chatcolorinv.setItem(31, removeChatColor);

		//Create a Back arrow button to got mack to the first GUI
		ItemStack goback = new ItemStack(Material.ARROW);
		ItemMeta gobackmeta = goback.getItemMeta();
									
		gobackmeta.setDisplayName(color(plugin.getItemsF().getString("ChatColor.Leave")));
												
		goback.setItemMeta(gobackmeta);
												
		// Slot 35 is the last of the 36 slots.
		chatcolorinv.setItem(35, goback);
		
		p.openInventory(chatcolorinv);
		}

	//Checks if the player clicks on an item in the ChatColor GUI
	@EventHandler
	public void ultimateChatColorChanger(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// The UUID string prefixes each data key, for example "<uuid>.ChatColor", so the entry
		// stays with the player across name changes.
		String uuid = p.getUniqueId() .toString();

		// This is read on every inventory click, even outside this menu, but it is used only by
		// the reset button.
		String defaultchatcolor = plugin.getConfig().getString("Chat.defaultChatColor");
		
		if(e.getInventory() .getName() .equals(color(plugin.getConfig().getString("Inventory.ChatColor.Name")))) {//CHeck if the GUI is the correct one
			// Cancels clicks on empty slots before getType is called on a null item.
			if(e.getCurrentItem() == null) { e .setCancelled(true); return; } //Cancel if the item is empty which the player is trying to click on
			// Ignores air, and clicks in the player's own inventory, while still cancelling them
			// so no item moves.
			if(e.getCurrentItem() .getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) { e .setCancelled(true); return; }
			
			// Every stored value must be an exact ChatColor constant name, because colorize parses
			// it with ChatColor.valueOf.
			if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 0) {//If click on item see which one it is and do the task specified 
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "WHITE");//Change in config to color selected
				// The flag records that the player picked a colour; the stored name alone is what
				// colorize reads.
				plugin.getData().set(uuid+".ChatColorized", true);//Let the config know that the player has chosen a color
				// The data file is saved after every pick, so a choice survives a restart without
				// a separate save step.
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 1) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "GOLD");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 2) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "LIGHT_PURPLE");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 4) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "YELLOW");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 5) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "GREEN");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 7) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "DARK_GRAY");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 8) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "GRAY");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 10) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "DARK_PURPLE");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 13) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "DARK_GREEN");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 14) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "RED");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 15) {
				e.setCancelled(true);
				plugin.getData().set(uuid+".ChatColor", "BLACK");
				plugin.getData().set(uuid+".ChatColorized", true);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.BARRIER) {
				e.setCancelled(true);
				// The reset stores the configured default name and clears the flag, so colorize
				// yields that default from then on.
				plugin.getData().set(uuid+".ChatColor", defaultchatcolor);//If the player clicks the remove color button, we take out the color and set it to the default one and do not let the config know that the player has chosen a color
				plugin.getData().set(uuid+".ChatColorized", false);
				plugin.saveData();
			} else if(e.getCurrentItem() .getType() == Material.ARROW) {
				e.setCancelled(true);
				// The inventory is closed before Chat.openchatgui opens the settings menu in its
				// place.
				p.closeInventory();
				Chat.openchatgui(p);
			}
		}
	}

	@EventHandler
	public void checkChatColor(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();

		String message = e.getMessage();
		
		// If colorize's fallback also throws, the message is left unchanged and only a console
		// line is printed.
		try {
			e.setMessage(colorize(p)+message);
		} catch (Exception ex) {
			System.out.print(ChatColor.RED+"An internalrror ocurred while trying to clorize a chat message");
		}
	}
	
	/**
	 * Translates '&' colour codes for titles and item names read from the config files.
	 */
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}

	//Method to get the player's ChatColor 
	private static ChatColor colorize(Player player) {
		try{
			// A missing entry falls back to "WHITE"; a stored name that is not a ChatColor
			// constant makes valueOf throw.
			return ChatColor.valueOf(plugin.getData().getString(player.getUniqueId().toString()+".ChatColor", "WHITE"));
		} catch(Throwable t){
			// This uses the config default, and it throws as well if that default is not a valid
			// constant name; checkChatColor catches that.
			return ChatColor.valueOf(plugin.getConfig().getString("Chat.defaultChatColor"));
		}
	}
}
