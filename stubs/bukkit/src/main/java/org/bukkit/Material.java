// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Blocks and items with their Minecraft 1.8 numeric ids. */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), BEDROCK(7), SAND(12), GRAVEL(13), GOLD_ORE(14),
	IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), LAPIS_BLOCK(22), NOTE_BLOCK(25), PISTON_STICKY_BASE(29),
	WOOL(35), RED_ROSE(38), GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48),
	OBSIDIAN(49), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), REDSTONE_ORE(73), ICE(79),
	SNOW_BLOCK(80), CLAY(82), JUKEBOX(84), NETHERRACK(87), SOUL_SAND(88), GLOWSTONE(89), JACK_O_LANTERN(91),
	STAINED_GLASS(95), MELON_BLOCK(103), ENCHANTMENT_TABLE(116), ENDER_STONE(121), EMERALD_ORE(129), ENDER_CHEST(130),
	EMERALD_BLOCK(133), BEACON(138), REDSTONE_BLOCK(152), QUARTZ_BLOCK(155), SLIME_BLOCK(165), BARRIER(166),
	PRISMARINE(168), SEA_LANTERN(169), HAY_BLOCK(170), COAL_BLOCK(173), RED_SANDSTONE(179),
	FLINT_AND_STEEL(259), APPLE(260), BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), GOLD_SWORD(283),
	FEATHER(288), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), IRON_HELMET(306),
	IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
	DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316),
	GOLD_BOOTS(317), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), REDSTONE(331), SNOW_BALL(332), PAPER(339),
	BOOK(340), SLIME_BALL(341), COMPASS(345), FISHING_ROD(346), WATCH(347), INK_SACK(351), SUGAR(353), CAKE(354),
	BED(355), ENDER_PEARL(368), BLAZE_ROD(369), BLAZE_POWDER(377), MAGMA_CREAM(378), EYE_OF_ENDER(381), FIREBALL(385),
	EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399), NAME_TAG(421);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	static {
		for (Material m : values()) {
			BY_ID.put(m.id, m);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with that numeric id, or null for an id this stand-in doesn't know. */
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	/**
	 * Unlike Bukkit, which turns spaces into underscores and drops other non-word characters, this
	 * gives null for "diamond sword" rather than DIAMOND_SWORD. A null name throws
	 * NullPointerException here, where Bukkit throws IllegalArgumentException.
	 */
	public static Material matchMaterial(String name) {
		try {
			return getMaterial(Integer.parseInt(name));
		} catch (NumberFormatException ex) {
			try {
				return valueOf(name.toUpperCase(java.util.Locale.ROOT));
			} catch (IllegalArgumentException unknown) {
				return null;
			}
		}
	}
}
