package me.quanorel.ultimatehub.utils;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particles UH.startParticles shows, each shown through Spigot's particle effect of the same kind.
 */
public enum ParticleEffect {

	REDSTONE(Effect.COLOURED_DUST),
	FLAME(Effect.FLAME),
	HEART(Effect.HEART),
	CLOUD(Effect.CLOUD),
	SNOW_SHOVEL(Effect.SNOW_SHOVEL),
	ENCHANTMENT_TABLE(Effect.FLYING_GLYPH),
	NOTE(Effect.NOTE),
	SMOKE_NORMAL(Effect.PARTICLE_SMOKE),
	VILLAGER_ANGRY(Effect.VILLAGER_THUNDERCLOUD),
	DRIP_WATER(Effect.WATERDRIP),
	DRIP_LAVA(Effect.LAVADRIP),
	VILLAGER_HAPPY(Effect.HAPPY_VILLAGER),
	CRIT_MAGIC(Effect.MAGIC_CRIT),
	EXPLOSION_LARGE(Effect.EXPLOSION_LARGE),
	LAVA(Effect.LAVA_POP);

	private final Effect effect;

	ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Shows amount particles spread by the offsets around center to the players within range blocks of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}
