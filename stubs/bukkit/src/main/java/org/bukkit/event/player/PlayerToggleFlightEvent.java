// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The client asks to start (or stop) flying: a double press of jump while flight is allowed. */
public class PlayerToggleFlightEvent extends PlayerEvent {
	private final boolean isFlying;

	public PlayerToggleFlightEvent(Player player, boolean isFlying) {
		super(player);
		this.isFlying = isFlying;
	}

	public boolean isFlying() {
		return isFlying;
	}
}
