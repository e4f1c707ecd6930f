/*
 * Blocks every weather change while disableWeatherChange is true in the config, checking the flag
 * on each event.
 */
package me.quanorel.ultimatehub.listeners;

import me.quanorel.ultimatehub.UH;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherChange implements Listener {

	/**
	 * Static, so each new instance overwrites the plugin shared by all instances.
	 */
	static UH plugin;

	public WeatherChange(UH instance) {
		plugin = instance;
	}

	@EventHandler
	public void WeatherChangeEvent(WeatherChangeEvent e) {
		if(plugin.getConfig().getBoolean("disableWeatherChange")) {
			e.setCancelled(true);
		}
	}
}
