// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	/** The command's name as plugin.yml declares it. */
	public String getLabel() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
