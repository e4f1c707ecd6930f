/*
 * Toggles whether a player sees others, using a dye in hand: durability 10 means visible and
 * durability 8 means hidden. A right-click swaps the item, hides or shows every online player for
 * the clicker, and records hidden players in the static hide list. It also moves them out of or
 * into UH.particlesallowed. The shared UH.countdown collection throttles toggles, and a delayed
 * task frees the player after itemSpamDelay ticks. The join handler hides each newcomer from
 * everyone in hide, so the state also covers players who join later.
 */
package me.quanorel.ultimatehub.ultimatevisibility;

import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.UH;

import org.bukkit.Bukkit;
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

public class UltimateVisibilityManager implements Listener {
    static UH plugin;
	public UltimateVisibilityManager(UH instance) {
		plugin = instance;
	}
	
    // ULTIMATEVISIBILITY
    public static List<Player> hide = new ArrayList<Player>();
    
    @EventHandler
    public static void onVisibilityUse(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        // Only right-clicks by permitted players go on, and both swap items are built on every
        // such click before the held item is checked.
        if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            if (p.hasPermission("ultimatehub.ultimatevisibility")) {
                final ItemStack vision = new ItemStack(Material.INK_SACK, 1, (short)10);
                final ItemMeta visionmeta = vision.getItemMeta();
                visionmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Join.VisionActivated.Name")));
                final List<String> visionlore = new ArrayList<String>();
                for (final String visionlores : plugin.getItemsF().getStringList("Items.VisionActivated.Lores")) {
                    visionlore.add(visionlores);
                }
                visionmeta.setLore(visionlore);
                vision.setItemMeta(visionmeta);
                final ItemStack visioff = new ItemStack(Material.INK_SACK, 1, (short)8);
                final ItemMeta visioffmeta = visioff.getItemMeta();
                visioffmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Join.VisionDesactivated.Name")));
                final List<String> visiofflore = new ArrayList<String>();
                for (final String visiofflores : plugin.getItemsF().getStringList("Items.VisionDesactivated.Lores")) {
                    visiofflore.add(visiofflores);
                }
                visioffmeta.setLore(visiofflore);
                visioff.setItemMeta(visioffmeta);
                // Cancelling stops the dye's own use; this branch turns visibility off.
                if (p.getItemInHand().getType() == Material.INK_SACK && p.getItemInHand().getDurability() == 10) {
                    e.setCancelled(true);
                    // A player still in countdown only gets noItemSpam, and nothing changes; with
                    // itemSpamDelay 20 the lock lasts 20 ticks, nominally one second.
                    if (UH.countdown.contains(p)) {
                        p.sendMessage(color(plugin.getLang().getString("noItemSpam")));
                        return;
                    }
                    UH.countdown.add(p);
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            UH.countdown.remove(p);
                        }
                    }, plugin.getConfig().getInt("itemSpamDelay"));
                    for (final Player po : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(po);
                    }
                    // Swapping to the durability 8 item sends the next click to the other branch.
                    p.getInventory().setItemInHand(visioff);
                    hide.add(p);
                    // Hidden players lose their place in particlesallowed, and the other branch
                    // gives it back.
                    UH.particlesallowed.remove(p);
                    p.sendMessage(color(plugin.getLang().getString("visibilityOff")));
                }
                else if (p.getItemInHand().getType() == Material.INK_SACK && p.getItemInHand().getDurability() == 8) {
                    e.setCancelled(true);
                    if (UH.countdown.contains(p)) {
                        p.sendMessage(color(plugin.getLang().getString("noItemSpam")));
                        return;
                    }
                    UH.countdown.add(p);
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {
                            UH.countdown.remove(p);
                        }
                    }, plugin.getConfig().getInt("itemSpamDelay"));
                    for (final Player po : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(po);
                    }
                    p.getInventory().setItemInHand(vision);
                    hide.remove(p);
                    UH.particlesallowed.add(p);
                    p.sendMessage(color(plugin.getLang().getString("visibilityOn")));
                }
                // Runs after either branch and for any permitted right-click with another item,
                // re-syncing the player's view with hide against whoever is online now.
                if (hide.contains(p)) {
                    for (final Player ps : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(ps);
                    }
                }
                else {
                    for (final Player ps : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(ps);
                    }
                }
            }
        }
    }
    @EventHandler
    public static void onJoinhide(PlayerJoinEvent e) {
        // Only the views of hiding players change here; the newcomer's own view is untouched.
        final Player p = e.getPlayer();
        for (final Player ps : hide) {
            ps.hidePlayer(p);
        }
    }
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
