// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.CancellableEvent;

public class CreatureSpawnEvent extends CancellableEvent {
	private final String creature;
	private final Location location;

	public CreatureSpawnEvent(String creature, Location location) {
		this.creature = creature;
		this.location = location;
	}

	public String getCreatureName() {
		return creature;
	}

	public Location getLocation() {
		return location;
	}
}
