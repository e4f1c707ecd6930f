// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit;

/** The particle effects that World.Spigot#playEffect shows. */
public enum Effect {
	COLOURED_DUST, FLAME, HEART, CLOUD, SNOW_SHOVEL, FLYING_GLYPH, NOTE, PARTICLE_SMOKE, VILLAGER_THUNDERCLOUD, WATERDRIP,
	LAVADRIP, HAPPY_VILLAGER, MAGIC_CRIT, EXPLOSION_LARGE, LAVA_POP
}
