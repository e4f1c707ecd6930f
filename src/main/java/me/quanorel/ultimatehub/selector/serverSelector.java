/*
 * Builds a chest menu from the server selector config and turns clicks on its items into commands.
 * openServerSelector makes one item per direct child of "servers" and places it at that entry's
 * slot when "display" is true. clickServerSelector knows the menu only by its colored title and
 * runs the command of every entry whose colored name matches the clicked item's display name. Both
 * methods read the static plugin set by the constructor, so an instance must exist before the menu
 * is opened.
 */
package me.quanorel.ultimatehub.selector;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.quanorel.ultimatehub.UH;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Every instance writes the same static plugin field, so the last constructor call wins for all
 * static calls.
 */
public class serverSelector implements Listener {
    static UH plugin;
	public serverSelector(UH instance) {
		plugin = instance;
	}
	
	// SERVER SELECTOR
	
    public static void openServerSelector(Player p) {
        // The size is rows times 9, so selectorRows 3 gives 27 slots; the translated title is the
        // exact string the click handler compares against.
        Inventory serverSelector = Bukkit.createInventory(null, plugin.getServerSelector().getInt("selectorRows")*9, ChatColor.translateAlternateColorCodes('&', plugin.getServerSelector().getString("selectorName")));
        Set<String> servers = plugin.getServerSelector().getConfigurationSection("servers").getKeys(false);
        for(String s : servers) {
            final String displayname = ChatColor.translateAlternateColorCodes('&', plugin.getServerSelector().getString("servers." + s + ".name"));
            final Material m = Material.getMaterial(plugin.getServerSelector().getInt("servers." + s + ".item"));
            final ItemStack item = new ItemStack(m, 1);
            // Hidden entries are still fully built but are never placed, so they can't be clicked.
            final boolean shown = plugin.getServerSelector().getBoolean("servers." + s + ".display");
            final List<String> lorelist = plugin.getServerSelector().getStringList("servers." + s + ".lores");
            final ArrayList<String> coloredlore = Lists.newArrayList();
            final ItemMeta meta = item.getItemMeta();
            for (String line : lorelist) {
            	coloredlore.add(ChatColor.translateAlternateColorCodes('&', line));
            }
            meta.setDisplayName(displayname);
            meta.setLore(coloredlore);
            item.setItemMeta(meta);
            if (shown) {
            	// Two entries with the same slot overwrite each other, and the later key in
            	// iteration order stays.
            	serverSelector.setItem(plugin.getServerSelector().getInt("servers." + s + ".slot"), item);
            }
        }
        p.openInventory(serverSelector);
    }
    
    @EventHandler
    public void clickServerSelector(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Any inventory whose title equals the translated selectorName is treated as this menu.
        if (e.getInventory().getName().equals(color(plugin.getServerSelector().getString("selectorName")))) {
            Set<String> servers = plugin.getServerSelector().getConfigurationSection("servers").getKeys(false);
            for (String s : servers) {
                // These guards sit inside the loop, so only the first entry can reach them; a
                // return ends the whole click.
                if (e.getCurrentItem() == null) {
                	e.setCancelled(true);
                    return;
                }
                // Empty slots and plain items carry no meta to compare against, and the player's own
                // items are no entries
                if (!e.getInventory().equals(e.getClickedInventory()) || !e.getCurrentItem().hasItemMeta()) {
                	e.setCancelled(true);
                    return;
                }
                // The loop never breaks, so if two entries share a colored name, each of their
                // commands runs.
                if (ChatColor.translateAlternateColorCodes('&', plugin.getServerSelector().getString("servers." + s + ".name")).equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                	e.setCancelled(true);
	                final String command = plugin.getServerSelector().getString("servers." + s + ".command");
	                // The menu is closed first, so the command runs as the player with no open
	                // inventory.
	                p.closeInventory();
	                p.performCommand(command);
	            }
            }
        }
    }
    
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
