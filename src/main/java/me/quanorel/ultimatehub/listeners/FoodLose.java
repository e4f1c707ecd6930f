package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLose implements Listener {

	/*
	 * This holds the instance of the plugin
	 */
	private final UH plugin;
	/*
	 * This constructor connects to the main class and gets the plugin instance
	 */
	public FoodLose(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void onFoodLose(FoodLevelChangeEvent e) {
		// Cancelling blocks every hunger change, including gains from eating, since the new level
		// is not checked.
		if(plugin.getConfig().getBoolean("disableFoodLose")) {
			e.setCancelled(true);
		}

	}

}
