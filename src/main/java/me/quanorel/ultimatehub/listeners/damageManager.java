package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class damageManager implements Listener {

	/*
	 * This holds the instance of the plugin
	 */
	private final UH plugin;
	/*
	 * This constructor connects to the main class and gets the plugin instance
	 */
	public damageManager(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only players are protected; other entities take damage as usual.
		if(e.getEntity() instanceof Player && plugin.getConfig().getBoolean("disableDamage")) {
			e.setCancelled(true);
		}
	}

}
