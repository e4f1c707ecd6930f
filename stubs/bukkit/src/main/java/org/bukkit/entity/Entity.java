// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	protected Location location;
	private boolean removed;

	public Entity(Location location) {
		this.location = location.clone();
	}

	/** A copy: changing it doesn't move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public void remove() {
		removed = true;
	}

	public boolean isDead() {
		return removed;
	}
}
