package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

	//This holds the plugin instance
	static UH plugin;

	//This constructor connects to the main class and gets the plugin instance

	public BlockBreak(UH instance) {
		// Static field: the most recently constructed listener sets the instance for every use.
		plugin = instance;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBreakBlock(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// Only players with ultimatehub.blockbreak reach the config check; others are sent a
		// message and the break is cancelled.
		if(p.hasPermission("ultimatehub.blockbreak")) {
			if(plugin.getConfig().getBoolean("disableBlockBreak")) {
				if(p.hasPermission("ultimatehub.blockbreak.bypass")) {
					e.setCancelled(false);
				} else {
					e.setCancelled(true);
					p.sendMessage(color(plugin.getLang().getString("noBlockBreak")));
				}
			}

		} else {
			e.setCancelled(true);
			p.sendMessage(color(plugin.getLang().getString("nopermissionBlockBreak")));
		}

	}
	private static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
