// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** An item lying in the world. */
public class Item extends Entity {
	public Item(Location location) {
		super(location);
	}
}
