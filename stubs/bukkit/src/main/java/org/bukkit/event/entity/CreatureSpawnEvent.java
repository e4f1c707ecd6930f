// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.event.entity;

import org.bukkit.event.CancellableEvent;

public class CreatureSpawnEvent extends CancellableEvent {
}
