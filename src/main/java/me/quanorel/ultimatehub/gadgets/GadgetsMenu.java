package me.quanorel.ultimatehub.gadgets;

import java.util.ArrayList;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The gadgets menu. It builds a 36-slot inventory from the items file, hands out gadget items on
 * click, and is opened with an ender chest.
 */
public class GadgetsMenu implements Listener {

  static UH plugin;

  // We use this to communicate between this class and the rest of the plugin
  public GadgetsMenu(UH instance) {
    plugin = instance;
  }

  /*
   * Create an inv method and set all items into the gadgets menu with the config information, then add lores, item meta properties and, and
   * finally set in the slot, remember to open the player inventory at the end hehe
   */
  public static void opengadgetsmenu(Player p) {
    // gadgetsSelector recognizes this menu by its title, so the title must stay the colored
    // Inventory.Gadgets.Name.
    Inventory gadgetsmenu = Bukkit.createInventory(null, 36, ChatColor.translateAlternateColorCodes('&', plugin.getConfig()
        .getString("Inventory.Gadgets.Name")));
    // Gadgets Menu
    // Itemstack for main item
    ItemStack bowitem = new ItemStack(Material.BOW);
    ItemMeta bowitemmeta = bowitem.getItemMeta();
    bowitemmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.BowTP.Name")));
    ArrayList<String> bowlore = new ArrayList<String>();
    for (String bowlores : plugin.getItemsF().getStringList("Gadgets.BowTP.Lores")) {
      bowlore.add(ChatColor.translateAlternateColorCodes('&', bowlores));
    }
    bowitemmeta.setLore(bowlore);
    bowitem.setItemMeta(bowitemmeta);
    // Slots come from the items file and must be 0-35 for this 36-slot menu. If two entries share
    // a slot, the later one replaces the earlier.
    gadgetsmenu.setItem(plugin.getItemsF().getInt("Gadgets.BowTP.slot"), bowitem);
    // Gun creation
    ItemStack gunitem = new ItemStack(Material.BLAZE_ROD);
    ItemMeta gunitemmeta = gunitem.getItemMeta();
    gunitemmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.Gun.Name")));
    ArrayList<String> gunlore = new ArrayList<String>();
    for (String gunlores : plugin.getItemsF().getStringList("Gadgets.Gun.Lores")) {
      gunlore.add(ChatColor.translateAlternateColorCodes('&', gunlores));
    }
    gunitemmeta.setLore(gunlore);
    gunitem.setItemMeta(gunitemmeta);
    gadgetsmenu.setItem(plugin.getItemsF().getInt("Gadgets.Gun.slot"), gunitem);
    // Remove Gadget Creation
    ItemStack removegadgets = new ItemStack(Material.BARRIER);
    ItemMeta removegadgetsmeta = removegadgets.getItemMeta();
    removegadgetsmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.Remove.Name")));
    ArrayList<String> removegadgetslore = new ArrayList<String>();
    for (String removegadgetslores : plugin.getItemsF().getStringList("Gadgets.Remove.Lores")) {
      removegadgetslore.add(ChatColor.translateAlternateColorCodes('&', removegadgetslores));
    }
    removegadgetsmeta.setLore(removegadgetslore);
    removegadgets.setItemMeta(removegadgetsmeta);
    gadgetsmenu.setItem(plugin.getItemsF().getInt("Gadgets.Remove.slot"), removegadgets);
    // Go back to the settings
    ItemStack goback = new ItemStack(Material.ARROW);
    ItemMeta gobackmeta = goback.getItemMeta();
    gobackmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.Goback.Name")));
    ArrayList<String> gobacklore = new ArrayList<String>();
    for (String gobacklores : plugin.getItemsF().getStringList("Gadgets.Goback.Lores")) {
      gobacklore.add(ChatColor.translateAlternateColorCodes('&', gobacklores));
    }
    gobackmeta.setLore(gobacklore);
    goback.setItemMeta(gobackmeta);
    gadgetsmenu.setItem(plugin.getItemsF().getInt("Gadgets.Goback.slot"), goback);

    p.openInventory(gadgetsmenu);
  }

  /*
   * Inventory Click Event to get the user the gadgets, create the item metas for the arrow and the bow, after that choose with each case item
   * e.getCurrentItem().getType() enable the gadget or just remove it.
   */
  @EventHandler
  public void gadgetsSelector(InventoryClickEvent e) {
    // The gadget bow and arrow are built on every click in any inventory, before the title is
    // checked.
    Player p = (Player) e.getWhoClicked();
    // Create the arrow item with item meta...
    ItemStack arrowitem = new ItemStack(Material.ARROW);
    ItemMeta arrowitemmeta = arrowitem.getItemMeta();
    arrowitemmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.BowTP.arrowName")));
    ArrayList<String> arrowlore = new ArrayList<String>();
    for (String arrowlores : plugin.getItemsF().getStringList("Gadgets.BowTP.arrowLores")) {
      arrowlore.add(ChatColor.translateAlternateColorCodes('&', arrowlores));
    }
    arrowitemmeta.setLore(arrowlore);
    arrowitem.setItemMeta(arrowitemmeta);
    // Create the bow with item meta.
    ItemStack bowitem = new ItemStack(Material.BOW);
    ItemMeta bowitemmeta = bowitem.getItemMeta();
    bowitemmeta.setDisplayName(color(plugin.getItemsF().getString("Gadgets.BowTP.bowName")));
    ArrayList<String> bowlore = new ArrayList<String>();
    for (String bowlores : plugin.getItemsF().getStringList("Gadgets.BowTP.bowLores")) {
      bowlore.add(ChatColor.translateAlternateColorCodes('&', bowlores));
    }
    bowitemmeta.setLore(bowlore);
    bowitem.setItemMeta(bowitemmeta);
    // first Check if the clicked inventory(e.getInventory) is equal to the gadgets menu.
    if (e.getInventory().getName().equals(color(plugin.getConfig()
        .getString("Inventory.Gadgets.Name")))) {
      // Clicks outside the inventory have no item; clicks on an empty slot or in the player's own
      // inventory take nothing into the menu and choose no gadget
      if (e.getCurrentItem() == null) {
        return;
      }
      if (e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
        e.setCancelled(true);
        return;
      }
      // enable gadgets & items and check if the player has permissions
      if (e.getCurrentItem().getType() == Material.BOW && e.getCurrentItem().hasItemMeta()) {
        e.setCancelled(true);
        if (p.hasPermission("ultimatehub.gadgets.bowteleport")) {
          try {
            UH.gadgets.add(p);
            // Slot 3 is in the hotbar and slot 9 is the first main-inventory slot. They are given
            // the bow and the arrow.
            p.getInventory().setItem(3, bowitem);
            p.getInventory().setItem(9, arrowitem);
            p.sendMessage(color(plugin.getLang().getString("selectGadget")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "Error ocurred trying to enable the BowTP gadget");
            // On failure the player is taken out of UH.gadgets again, so the list only holds
            // players who got the items.
            UH.gadgets.remove(p);
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noGadgetsPermission")));
        }
      } else if (e.getCurrentItem().getType() == Material.BLAZE_ROD && e.getCurrentItem().hasItemMeta()) {
        e.setCancelled(true);
        if (p.hasPermission("ultimatehub.gadgets.gun")) {
          try {
            UH.gadgets.add(p);
            p.getInventory().setItem(3, bowitem);
            p.getInventory().setItem(9, arrowitem);
            p.sendMessage(color(plugin.getLang().getString("selectGadget")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "Error ocurred trying to enable the Gun gadget");
            UH.gadgets.remove(p);
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noGadgetsPermission")));
        }
        // go back to the settings menu of ultimatehub
      } else if (e.getCurrentItem().getType() == Material.ARROW) {
        e.setCancelled(true);
        p.closeInventory();
        SettingsManager.opensettings(p);
        // Remove the current gadget that the player is using, if player doesn't have a gadget, just close the inventory.
      } else if (e.getCurrentItem().getType() == Material.BARRIER) {
        e.setCancelled(true);
        p.closeInventory();
        p.getInventory().setItem(3, null);
        p.getInventory().setItem(9, null);
        UH.gadgets.remove(p);
      }
    }
  }

  /*
   * This method is for opening the menu with an Ender Chest, first check if a player holds an ender chest and if player doesnt have permission
   * send a msg of that, if player has the permission, just open the gadgets menu!
   */
  @EventHandler
  public void openGadgetsEvent(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    // Left and right clicks, in the air or on a block, all open the menu.
    if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK
        || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
      // Any ender chest in hand counts, named or not.
      if (p.getItemInHand().getType() == Material.ENDER_CHEST) {
        if (p.hasPermission("ultimatehub.menu.gadgets")) {
          try {
            opengadgetsmenu(p);
            p.sendMessage(color(plugin.getLang().getString("openGadgetsMenu")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "An internal error ocurred trying to open the gadgets menu. Report this bug to an administrator ");
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noPermission")));
        }
      }
    }
  }

  private static String color(String str) {
    return ChatColor.translateAlternateColorCodes('&', str);
  }
}
