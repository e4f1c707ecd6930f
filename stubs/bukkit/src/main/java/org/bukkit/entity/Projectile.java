// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {
	private final ProjectileSource shooter;

	public Projectile(Location location, ProjectileSource shooter) {
		super(location);
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}
}
