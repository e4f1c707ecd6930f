/*
 * Cleans up after a quitting player: it sets or blanks the quit message. It then removes the
 * player from the particle map and from the chat toggle, countdown and hidden-player collections,
 * so none of them keeps an entry for someone who left.
 */
package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.particles.partigui.particlesmenu;
import me.quanorel.ultimatehub.ultimatevisibility.UltimateVisibilityManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class leave implements Listener {

	/* 
	 * This holds the plugin instance
	 */
	private final UH plugin;
	/*
	 * This constructor connects to the main class and gets the plugin instance
	 */
	public leave(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void leaveListeners(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// The true default means the quit message is sent when quitMessage is missing from the
		// config.
		if (plugin.getConfig().getBoolean("quitMessage", true)) {
			e.setQuitMessage(color(plugin.getConfig().getString("messages.quit-message")
					.replace("%player", p.getDisplayName())));
		} else {
			e.setQuitMessage("");
		}
		// particlesactive is keyed by player name, while the other collections below hold Player
		// objects.
		if(particlesmenu.particlesactive.containsKey(p.getName())) {
			particlesmenu.particlesactive.remove(p.getName());
		}
		if(UH.chattoggled.contains(p)) {
			UH.chattoggled.remove(p);
		}
		if(UH.countdown.contains(p)) {
			UH.countdown.remove(p);
		}
		if(UltimateVisibilityManager.hide.contains(p)) {
			UltimateVisibilityManager.hide.remove(p);
		}
	}
	
	private static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

}
