// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void copyFrom(ItemMeta other) {
		super.copyFrom(other);
		if (other instanceof LeatherArmorMeta) {
			color = ((LeatherArmorMeta) other).color;
		}
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && color == null;
	}

	@Override
	public String toString() {
		return super.toString() + (color == null ? "" : " color=" + color);
	}
}
