/*
 * Builds a 45-slot chest menu of decorative player heads and handles clicks in it, so that picking
 * a head hands it to the player through CustomHeadsAPI and the arrow in the last slot goes back to
 * the settings menu. The constructor stores the plugin in a static field that the static opener
 * and the click listener both read, so an instance must be created before openCustomHeads is
 * called. The two halves are linked only by the translated inventory title and by the slot
 * numbers, which must agree between opening and clicking.
 */
package me.quanorel.ultimatehub.wardrobe;

import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;
import me.quanorel.ultimatehub.utils.CustomHeadsAPI;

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

public class CustomHeads implements Listener {
 
 /**
  * Shared by the static opener and the instance listener; it stays null until the constructor
  * runs, and openCustomHeads would then fail on its first config read.
  */
 static UH plugin;
  
 public CustomHeads(UH instance) {
	   plugin = instance;
	  }
	  
	  public static void openCustomHeads(Player p){
		  // The listener recognises this menu by comparing against this same translated title, so
		  // both must keep reading the same config key.
		  String invname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.CustomHeads.Name"));
		 // 45 slots is five rows of nine: slots 10–16, 19–25 and 28–34 are the inner seven columns
		 // of rows two to four, and 44 is the bottom-right corner.
		 Inventory customheadsinv = Bukkit.createInventory(null, 45, invname);
		 // Each call passes the head owner name, the target inventory, the slot and a label from
		 // the items file; the slot used here must match the branch for the same name in
		 // customheadsclick.
		 CustomHeadsAPI.setSkull("MHF_TNT", customheadsinv, 10, plugin.getItemsF().getString("CustomHeads.TNT"));
		 CustomHeadsAPI.setSkull("MHF_Question", customheadsinv, 11, plugin.getItemsF().getString("CustomHeads.Question"));
		 CustomHeadsAPI.setSkull("MHF_Exclamation", customheadsinv, 12, plugin.getItemsF().getString("CustomHeads.Exclamation"));
		 CustomHeadsAPI.setSkull("MHF_ArrowUp", customheadsinv, 13, plugin.getItemsF().getString("CustomHeads.ArrowUp"));
		 CustomHeadsAPI.setSkull("MHF_ArrowDown", customheadsinv, 14, plugin.getItemsF().getString("CustomHeads.ArrowDown"));
		 CustomHeadsAPI.setSkull("MHF_ArrowLeft", customheadsinv, 15, plugin.getItemsF().getString("CustomHeads.ArrowLeft"));
		 CustomHeadsAPI.setSkull("MHF_ArrowRight", customheadsinv, 16, plugin.getItemsF().getString("CustomHeads.ArrowRight"));
		 CustomHeadsAPI.setSkull("MHF_Melon", customheadsinv, 19, plugin.getItemsF().getString("CustomHeads.Melon"));
		 CustomHeadsAPI.setSkull("MHF_Chest", customheadsinv, 20, plugin.getItemsF().getString("CustomHeads.Chest"));
		 CustomHeadsAPI.setSkull("MHF_Golem", customheadsinv, 21, plugin.getItemsF().getString("CustomHeads.Golem"));
		 CustomHeadsAPI.setSkull("MHF_Villager", customheadsinv, 22, plugin.getItemsF().getString("CustomHeads.Villager"));
		 CustomHeadsAPI.setSkull("MHF_Squid", customheadsinv, 23, plugin.getItemsF().getString("CustomHeads.Squid"));
		 CustomHeadsAPI.setSkull("MHF_Spider", customheadsinv, 24, plugin.getItemsF().getString("CustomHeads.Spider"));
		 CustomHeadsAPI.setSkull("MHF_Slime", customheadsinv, 25, plugin.getItemsF().getString("CustomHeads.Slime"));
		 CustomHeadsAPI.setSkull("MHF_Sheep", customheadsinv, 28, plugin.getItemsF().getString("CustomHeads.Sheep"));
		 CustomHeadsAPI.setSkull("MHF_Pig", customheadsinv, 29, plugin.getItemsF().getString("CustomHeads.Pig"));
		 CustomHeadsAPI.setSkull("MHF_PigZombie", customheadsinv, 30, plugin.getItemsF().getString("CustomHeads.PigZombie"));
		 CustomHeadsAPI.setSkull("MHF_Ghast", customheadsinv, 31, plugin.getItemsF().getString("CustomHeads.Ghast"));
		 CustomHeadsAPI.setSkull("MHF_Herobrine", customheadsinv, 32, plugin.getItemsF().getString("CustomHeads.Herobrine"));
		 CustomHeadsAPI.setSkull("MHF_Enderman", customheadsinv, 33, plugin.getItemsF().getString("CustomHeads.Enderman"));
		 CustomHeadsAPI.setSkull("MHF_Cow", customheadsinv, 34, plugin.getItemsF().getString("CustomHeads.Cow"));
		 
		 // The leave arrow takes its name and lore lines from the items file, each passed through
		 // the '&' colour-code translation.
		 ItemStack leave = new ItemStack(Material.ARROW);
		 ItemMeta leavemeta = leave.getItemMeta();
		 leavemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Items.Leave.Name")));
		 List<String> leavelore = new ArrayList<String>();
		 
		 // Lore lines are translated one at a time, so their order in the items file is the order
		 // shown.
		 for(String leavelores : plugin.getItemsF().getStringList("Items.Leave.Lores")){
			 leavelore.add(ChatColor.translateAlternateColorCodes('&', leavelores)); 
		 }
		 leavemeta.setLore(leavelore);
		 leave.setItemMeta(leavemeta);
		 // Slot 44 is the branch in customheadsclick that closes this menu and opens the settings
		 // menu.
		 customheadsinv.setItem(44, leave);
		 
		 p.openInventory(customheadsinv);
	  }
	  
	  @EventHandler
	  public void customheadsclick(InventoryClickEvent e){
		  // The cast assumes the clicker is a Player; the click handler needs one to set a head or
		  // open menus.
		  Player p = (Player) e.getWhoClicked();
		  // the opened inventory carries the colour-translated title
		  String invname = plugin.getConfig().getString("Inventory.CustomHeads.Name");
		  // A missing title key skips handling entirely, and any other inventory that shares the
		  // translated title is treated as this menu.
		  if(invname != null && e.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', invname))){
			  // Clicks on empty slots and in the player's own inventory are cancelled so nothing can
			  // be dropped into the menu.
			  if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())){
				  e.setCancelled(true);
			  } else {
				  // The clicked inventory is known to be the menu here, so getSlot is a menu slot,
				  // e.g. a click on the head in slot 20 reaches the MHF_Chest branch. Only filled
				  // slots have branches; an item added to the menu without a matching branch would
				  // leave its click uncancelled and let players take it.
				  if(e.getSlot() == 10){
					  e.setCancelled(true);
					  // Cancelling first keeps the head item in the menu while setHead gives the
					  // player its own copy.
					  CustomHeadsAPI.setHead(p, "MHF_TNT");
				  } else if(e.getSlot() == 11){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Question");
				  } else if(e.getSlot() == 12){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Exclamation");
				  } else if(e.getSlot() == 13){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_ArrowUp");
				  } else if(e.getSlot() == 14){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_ArrowDown");
				  } else if(e.getSlot() == 15){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_ArrowLeft");
				  } else if(e.getSlot() == 16){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_ArrowRight");
				  } else if(e.getSlot() == 19){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Melon");
				  } else if(e.getSlot() == 20){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Chest");
				  } else if(e.getSlot() == 21){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Golem");
				  } else if(e.getSlot() == 22){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Villager");
				  } else if(e.getSlot() == 23){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Squid");
				  } else if(e.getSlot() == 24){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Spider");
				  } else if(e.getSlot() == 25){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Slime");
				  } else if(e.getSlot() == 28){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Sheep");
				  }else if(e.getSlot() == 29){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Pig");
				  }else if(e.getSlot() == 30){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_PigZombie");
				  }else if(e.getSlot() == 31){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Ghast");
				  }else if(e.getSlot() == 32){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Herobrine");
				  }else if(e.getSlot() == 33){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Enderman");
				  }else if(e.getSlot() == 34){
					  e.setCancelled(true);
					  CustomHeadsAPI.setHead(p, "MHF_Cow");
				  }else if(e.getSlot() == 44){
					  e.setCancelled(true);
					  // The menu is closed before the settings menu opens, so the player moves
					  // straight from one to the other.
					  p.closeInventory();
					  SettingsManager.opensettings(p);
				  }
			  }
		  }
	  }
	  
	}
