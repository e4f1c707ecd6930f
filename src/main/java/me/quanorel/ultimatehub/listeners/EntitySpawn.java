package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class EntitySpawn implements Listener {

	//This holds the plugin instance
	static UH plugin;

	//This constructor connects to the main class and gets the plugin instance
	public EntitySpawn(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void entitySpawnEvent(CreatureSpawnEvent e) {
		// Read on every spawn, so a config reload applies at once; every spawn reason is covered,
		// not only natural ones.
		if(plugin.getConfig().getBoolean("disableCreatureSpawnEvent")) {
			e.setCancelled(true);
		}
	}
}
