/*
 * Reroutes chat from players in the shared UH.staffchat collection, which
 * UltimateHubAPI.addToStaffChat toggles. Such a message is cancelled for public chat, and a
 * formatted copy goes to each online player holding ultimatehub.staffchat.
 */
package me.quanorel.ultimatehub.staff;

import me.quanorel.ultimatehub.UH;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements Listener {
    static UH plugin;
	public StaffChat(UH instance) {
		plugin = instance;
	}
	
	// STAFF CHAT
	
    @EventHandler
    public void staffChat(AsyncPlayerChatEvent e) {
    	final Player p = e.getPlayer();
        final String message = e.getMessage();
        if (UH.staffchat.contains(p)) {
            e.setCancelled(true);
            for (Player ps : Bukkit.getOnlinePlayers()) {
                if(ps.hasPermission("ultimatehub.staffchat")){
                    // The template gets %player%, %message% and %displayname% filled in before &
                    // codes are translated, so color codes typed in a message are also translated.
                    ps.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffChat.Format").replace("%player%", p.getName()).replace("%message%", message).replace("%displayname%", p.getDisplayName())));
                }
            }
        }
    }
    
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
