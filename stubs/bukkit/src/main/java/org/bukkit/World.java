// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {
	private final String name;
	private boolean storm, thundering;
	private int weatherDuration;
	private final Spigot spigot = new Spigot();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public boolean hasStorm() {
		return storm;
	}

	/** Fires a WeatherChangeEvent first, as a server does; a cancelled event leaves the weather as it is. */
	public void setStorm(boolean hasStorm) {
		if (hasStorm == storm) {
			return;
		}
		WeatherChangeEvent event = new WeatherChangeEvent();
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			Bukkit.getServer().log("[" + name + "] weather change to " + (hasStorm ? "rain" : "clear") + " cancelled");
			return;
		}
		storm = hasStorm;
		Bukkit.getServer().log("[" + name + "] weather: " + (storm ? "rain" : "clear"));
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		Bukkit.getServer().log("[" + name + "] thunder: " + thundering);
	}

	public void setWeatherDuration(int duration) {
		weatherDuration = duration;
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {
		/** Shows the particle to every player in this world within radius blocks of the location. */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ,
				float speed, int particleCount, int radius) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.getWorld() == World.this && p.getLocation().distance(location) <= radius) {
					Bukkit.getServer().show(p, String.format(java.util.Locale.ROOT, "particle %s x%d at %.2f %.2f %.2f", effect,
							particleCount, location.getX(), location.getY(), location.getZ()));
				}
			}
		}
	}
}
