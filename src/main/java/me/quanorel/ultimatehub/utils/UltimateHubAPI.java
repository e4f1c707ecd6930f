/*
 * Static helpers for the rest of the plugin. sendStats shows a player's stored color settings from
 * the data file, keyed by UUID. sendServerInfo prints configured server details, and
 * addToStaffChat toggles membership in the UH.staffchat collection that the StaffChat listener
 * reads. All three read the static plugin that the constructor sets.
 */
package me.quanorel.ultimatehub.utils;

import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class UltimateHubAPI implements Listener {
    static UH plugin;
	public UltimateHubAPI(UH instance) {
		plugin = instance;
	}
	
	// ULTIMATEHUB API
	
    public static void sendStats(Player p) {
    	final String uuid = p.getUniqueId().toString();
    	// A player with no section under their UUID gets no output at all.
    	if (plugin.getData().contains(uuid)) {
	    	final String name = p.getName();
	    	// Missing flags read as false, and missing color strings print as "null" through
	    	// string concatenation.
	    	final boolean nicked = plugin.getData().getBoolean(uuid + ".NickColorized");
	    	final boolean chatcolorized = plugin.getData().getBoolean(uuid + ".ChatColorized");
	    	final boolean tabcolorized = plugin.getData().getBoolean(uuid + ".TabColorized");
	    	final String nickcolor = plugin.getData().getString(uuid + ".NickColor");
	    	final String chatcolor = plugin.getData().getString(uuid + ".ChatColor");
	    	final String tabcolor = plugin.getData().getString(uuid + ".TabColor");
	    	p.sendMessage(ChatColor.DARK_GRAY + "========== " + ChatColor.GREEN + name + "'s Status" + ChatColor.DARK_GRAY + "==========");
	    	p.sendMessage(" ");
	    	p.sendMessage(ChatColor.GREEN + "NAME" + ChatColor.GRAY + ": " + ChatColor.GOLD + name);
	    	p.sendMessage(ChatColor.GREEN + "NICK COLORIZED" + ChatColor.GRAY + ": " + ChatColor.GOLD + nicked);
	    	p.sendMessage(ChatColor.GREEN + "NICK COLOR" + ChatColor.GRAY + ": " + ChatColor.GOLD + nickcolor);
	    	p.sendMessage(ChatColor.GREEN + "CHAT COLORIZED" + ChatColor.GRAY + ": " + ChatColor.GOLD + chatcolorized);
	    	p.sendMessage(ChatColor.GREEN + "CHAT COLOR" + ChatColor.GRAY + ": " + ChatColor.GOLD + chatcolor);
	    	p.sendMessage(ChatColor.GREEN + "TAB COLORIZED" + ChatColor.GRAY + ": " + ChatColor.GOLD + tabcolorized);
	    	p.sendMessage(ChatColor.GREEN + "TAB COLOR" + ChatColor.GRAY + ": " + ChatColor.GOLD + tabcolor);
	    	p.sendMessage(" ");
	    	p.sendMessage(ChatColor.DARK_GRAY + "========== " + ChatColor.GREEN + name + "'s Stats" + ChatColor.DARK_GRAY + "==========");
    	}
    }
    
    public static void sendServerInfo(Player p) {
    	final String servername = plugin.getConfig().getString("Server.Name");
    	final String serverweb = plugin.getConfig().getString("Server.Web");
    	final String serverstore = plugin.getConfig().getString("Server.Store");
    	final String serverowners = plugin.getConfig().getString("Server.Owners");
        final List<String> socialnetwork = new ArrayList<String>();
        // Each line is colored, then List.toString joins them, so two lines "a" and "b" print as
        // one message "[a, b]" with brackets.
        for (final String socialnetworks : plugin.getItemsF().getStringList("Server.SocialNetworks")) {
            socialnetwork.add(ChatColor.translateAlternateColorCodes('&', socialnetworks));
        }
    	p.sendMessage(color(servername));
	    p.sendMessage(color(serverweb));
	    p.sendMessage(color(serverstore));
	    p.sendMessage(color(socialnetwork.toString()));
	    p.sendMessage(color(serverowners));
    }
    
    public static void addToStaffChat(Player p) {
        // Toggling needs ultimatehub.admin.staffchat, which is a different node from
        // ultimatehub.staffchat, the one that receives staff messages.
        if (p.hasPermission("ultimatehub.admin.staffchat")) {
        	// A member is removed and gets the Leave message, and anyone else is added and gets
        	// Join, so repeated calls alternate.
        	if (UH.staffchat.contains(p)) {
        		UH.staffchat.remove(p);
        		p.sendMessage(color(plugin.getConfig().getString("StaffChat.Leave")));
        	}
        	else {
        		UH.staffchat.add(p);
        		p.sendMessage(color(plugin.getConfig().getString("StaffChat.Join")));
        	}
        }
        else {
        	// Without the permission, membership stays unchanged.
        	p.sendMessage(color(plugin.getLang().getString("noPermission")));
        }
    }
    
	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
