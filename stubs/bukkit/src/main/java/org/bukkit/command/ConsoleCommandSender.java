// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The server console: it has every permission and prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		Bukkit.getServer().log(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
