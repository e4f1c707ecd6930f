/*
 * Gives each joining player the items listed under CustomItems in the custom join items file, and
 * runs a configured command when one of them is right-clicked. The join handler builds each item
 * from its name, slot, numeric item id and lores. The click handler tells which entry was used
 * only by comparing the held item's display name with the colored configured names. The file is
 * read again on every event, so a reload applies to the next join or click.
 */
package me.quanorel.ultimatehub.customjoinitems;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomJoinItems implements Listener {

  static UH plugin;

  public CustomJoinItems(UH instance) {
    plugin = instance;
  }

  @EventHandler
  public void CustomJoinItemsEvent(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    // getKeys(false) returns only the direct children, one per item, such as CustomItems.compass.
    Set<String> citem = plugin.getCustomJoinItems().getConfigurationSection("CustomItems").getKeys(false);
    for (String ci : citem) {
      String displayname = ChatColor.translateAlternateColorCodes('&', plugin.getCustomJoinItems().getString("CustomItems." + ci + ".name"));
      // A missing slot key reads as 0, the first hotbar slot. setItem replaces whatever was in
      // that slot.
      int slot = plugin.getCustomJoinItems().getInt("CustomItems." + ci + ".slot");
      // The Material is looked up by its numeric id, not by its name.
      Material m = Material.getMaterial(plugin.getCustomJoinItems().getInt("CustomItems." + ci + ".item"));
      ItemStack item = new ItemStack(m, 1);
      List<String> lorelist = plugin.getCustomJoinItems().getStringList("CustomItems." + ci + ".lores");
      ArrayList<String> coloredlore = Lists.newArrayList();
      ItemMeta meta = item.getItemMeta();
      for (String line : lorelist) {
        coloredlore.add(ChatColor.translateAlternateColorCodes('&', line));
      }
      meta.setDisplayName(displayname);
      meta.setLore(coloredlore);
      item.setItemMeta(meta);
      p.getInventory().setItem(slot, item);
    }
  }

  @EventHandler
  public void CustomItemClickEvent(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
      ItemStack hand = p.getItemInHand();
      // Only named items can be custom join items
      if (hand == null || !hand.hasItemMeta() || !hand.getItemMeta().hasDisplayName()) {
        return;
      }
      Set<String> citem = plugin.getCustomJoinItems().getConfigurationSection("CustomItems").getKeys(false);
      for (String ci : citem) {
        // Both sides are colored, so a config name like "&6Menu" matches the stored "§6Menu".
        // Every entry with that name runs its command.
        if (hand.getItemMeta().getDisplayName()
            .equals(ChatColor.translateAlternateColorCodes('&', plugin.getCustomJoinItems().getString("CustomItems." + ci + ".name")))) {
          String command = plugin.getCustomJoinItems().getString("CustomItems." + ci + ".command");
          // performCommand runs the text as if the player had typed it, without the leading slash,
          // under the player's own permissions.
          p.performCommand(command);
        }
      }
    }
  }


}
