/*
 * Builds a 45-slot chat settings menu for a player and handles clicks inside it. openchatgui fills
 * five slots with items whose names and lores come from the items file, and it picks the toggle
 * item's name from whether the player is in UH.chattoggled. chatSettingsClick recognises the menu
 * only by its translated title. It then acts on the clicked item's material: it opens the chat,
 * tab or nick colour menu when the player has the matching permission, flips the player's
 * membership in UH.chattoggled, or returns to the settings menu. The static plugin field is
 * assigned by the constructor, and openchatgui depends on it.
 */
package me.quanorel.ultimatehub.chat;

import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Chat implements Listener {

	/**
	 * Shared by the static menu builder and the listener instance; each new Chat overwrites it.
	 */
	static UH plugin;
	
	public Chat(UH instance) {
		plugin = instance;
		}

	public static void openchatgui(Player p) {
		
		// The click handler compares against this same translated title, so changing the key or
		// its translation in only one place stops clicks from being recognised.
		Inventory chatsettingsinv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.ChatSettings.Name")));//Create the chat settings GUI
		
		//Create ChatColor item
		ItemStack chatcolor = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta chatcolormeta = chatcolor.getItemMeta();
		
		chatcolormeta.setDisplayName(color(plugin.getItemsF().getString("ChatSettings.ChatColor.Name")));
		
		List<String> chatcolorlore = new ArrayList<String>();
		// Each configured lore line is translated on its own, keeping line order.
		for (String chatcolorlores : plugin.getItemsF().getStringList("ChatSettings.ChatColor.Lores")) {
			chatcolorlore.add(ChatColor.translateAlternateColorCodes('&', chatcolorlores));
		}
		chatcolormeta.setLore(chatcolorlore);
		
		chatcolor.setItemMeta(chatcolormeta);
				
		// Slot 10 is row 1, column 1 of the 9-wide grid (1*9+1); red wool with data 14 is what
		// chatSettingsClick matches to open the colour menu.
		chatsettingsinv.setItem(10, chatcolor);//Set ChatColor item
		
		//Create NameColor item
		ItemStack nickcolor = new ItemStack(Material.CAKE);
		ItemMeta nickcolormeta = nickcolor.getItemMeta();
		
		nickcolormeta.setDisplayName(color(plugin.getItemsF().getString("ChatSettings.NickColor.Name")));
		
		List<String> nickcolorlore = new ArrayList<String>();
		for (String nickcolorlores : plugin.getItemsF().getStringList("ChatSettings.NickColor.Lores")) {
			nickcolorlore.add(ChatColor.translateAlternateColorCodes('&', nickcolorlores));
		}
		nickcolormeta.setLore(nickcolorlore);
		
		nickcolor.setItemMeta(nickcolormeta);
				
		// Slot 13 = 1*9+4, the centre of the second row.
		chatsettingsinv.setItem(13, nickcolor);//Set NickColor item
		
		//Create TabColor item
		ItemStack tabcolor = new ItemStack(Material.NAME_TAG);
		ItemMeta tabcolormeta = tabcolor.getItemMeta();
				
		tabcolormeta.setDisplayName(color(plugin.getItemsF().getString("ChatSettings.TabColor.Name")));
				
		List<String> tabcolorlore = new ArrayList<String>();
		for (String tabcolorlores : plugin.getItemsF().getStringList("ChatSettings.TabColor.Lores")) {
			tabcolorlore.add(ChatColor.translateAlternateColorCodes('&', tabcolorlores));
		}
		tabcolormeta.setLore(tabcolorlore);
		
		tabcolor.setItemMeta(tabcolormeta);
						
		// Slot 16 = 1*9+7, mirroring slot 10 on the right.
		chatsettingsinv.setItem(16, tabcolor);//Set TabColor item

		//Create ChatToggle item
		ItemStack chattogle = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta chattoglemeta = chattogle.getItemMeta();

		//Checks if the player has toggled chat to apply the correct displayname 
		if(UH.chattoggled.contains(p)) {
			
			// The player already hides chat, so the item offers to show it again.
			chattoglemeta.setDisplayName(color(plugin.getItemsF().getString("ChatSettings.ChatToggle.Name.ShowChat")));

		} else {
			
			chattoglemeta.setDisplayName(color(plugin.getItemsF().getString("ChatSettings.ChatToggle.Name.ToggleChat")));
	
		}
		
		List<String> chattoglelore = new ArrayList<String>();
		for (String chattogglelores : plugin.getItemsF().getStringList("ChatSettings.ChatToggle.Lores")) {
			chattoglelore.add(ChatColor.translateAlternateColorCodes('&', chattogglelores));
		}
		chattoglemeta.setLore(chattoglelore);
		
		chattogle.setItemMeta(chattoglemeta);
		
		// Slot 31 = 3*9+4, centred one row below the other items.
		chatsettingsinv.setItem(31, chattogle);//Set ChatToggle item
		
		//Create a Back arrow button to got mack to the first GUI
		ItemStack back = new ItemStack(Material.ARROW);
		ItemMeta backmeta = back.getItemMeta();
						
		backmeta.setDisplayName(color(plugin.getItemsF().getString("Items.Back.Name")));
								
		List<String> backlore = new ArrayList<String>();
		for (String backlores : plugin.getItemsF().getStringList("Items.Back.Lores")) {
			backlore.add(ChatColor.translateAlternateColorCodes('&', backlores));
		}
		backmeta.setLore(backlore);
						
		back.setItemMeta(backmeta);
		
		// Slot 44 is the last of the 45 slots (5 rows of 9).
		chatsettingsinv.setItem(44, back);//Set Back item
		
		p.openInventory(chatsettingsinv);//open the GUI
		}
	
	//ChatSettings GUI Action listener
	@EventHandler
	public void chatSettingsClick(InventoryClickEvent e) {
		Player p = (Player) e .getWhoClicked();
		
		// The menu is identified only by its title, so another inventory with the same title would
		// be handled here too.
		if(e.getInventory() .getName() .equals(color(plugin.getConfig().getString("Inventory.ChatSettings.Name")))) {//Check if the inventory name is =
			// Clicks on empty slots are cancelled before any getType call.
			if(e.getCurrentItem() == null) { e .setCancelled(true); return; }//Check if the item exists at all
			// Clicks on air, or in the player's own inventory below the menu, are cancelled, so
			// nothing can be moved while the menu is open.
			if(e.getCurrentItem() .getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) { e .setCancelled(true); return; }
			
			if(e.getCurrentItem() .getType() == Material.WOOL && e.getCurrentItem() .getDurability() == 14) {//Open or close the inventory depending on the item you clicked
				e.setCancelled(true);
				// The menu is closed before another one opens or a message is sent.
				p.closeInventory();
				if (p.hasPermission("ultimatehub.chatsettings.chatcolor")) {
					ColorChat.openchatcolormenu(p);
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("noPermission")));
				}
			} else if(e.getCurrentItem() .getType() == Material.NAME_TAG) {
				e.setCancelled(true);
				p.closeInventory();
				if (p.hasPermission("ultimatehub.chatsettings.tabcolor")) {
					TabColor.opentabcolormenu(p);
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("noPermission")));
				}
			} else if(e.getCurrentItem() .getType() == Material.EYE_OF_ENDER) {
				e.setCancelled(true);
				p.closeInventory();
				if (p.hasPermission("ultimatehub.chatsettings.chattogle")) {
					// Membership in the shared set is flipped; ChatToggle removes these players
					// from chat recipients.
					if(UH.chattoggled.contains(p)) {
						UH.chattoggled.remove(p);
						p.sendMessage(color(plugin.getLang().getString("Chat.showChat")));
					} else {
						UH.chattoggled.add(p);
						p.sendMessage(color(plugin.getLang().getString("Chat.toggleChat")));
					}
				} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("noPermission")));
				}
			} else if(e.getCurrentItem() .getType() == Material.CAKE) {
				e.setCancelled(true);
				p.closeInventory();
				if (p.hasPermission("ultimatehub.chatsettings.nickcolor")) {
					NameColor.opennickmenu(p);
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("noPermission")));
				}
			} else if(e.getCurrentItem() .getType() == Material.ARROW) {
				e.setCancelled(true);
				p.closeInventory();
				// The back button needs no permission.
				SettingsManager.opensettings(p);
			}
		}
	}

	/**
	 * Translates '&' colour codes into section-sign codes.
	 */
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
		}
	
	}
