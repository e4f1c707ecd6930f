// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/** The unit vector this location faces, from its yaw and pitch in degrees. */
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		double xz = Math.cos(pitchRad);
		return new Vector(-xz * Math.sin(yawRad), -Math.sin(pitchRad), xz * Math.cos(yawRad));
	}

	/** Turns this location to face the vector's direction. */
	public Location setDirection(Vector v) {
		double x = v.getX(), z = v.getZ();
		if (x == 0 && z == 0) {
			pitch = v.getY() > 0 ? -90 : 90;
			return this;
		}
		yaw = (float) ((Math.toDegrees(Math.atan2(-x, z)) + 360) % 360);
		pitch = (float) Math.toDegrees(Math.atan(-v.getY() / Math.sqrt(x * x + z * z)));
		return this;
	}

	/**
	 * This ignores the worlds, where Bukkit throws IllegalArgumentException if either world is
	 * null or the two differ.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	/**
	 * This prints as "world 0.50 65.00 0.50 90.0 0.0", where Bukkit prints a
	 * Location{world=...,x=...} form.
	 */
	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f %.1f %.1f", world == null ? "null" : world.getName(), x, y, z, yaw, pitch);
	}
}
