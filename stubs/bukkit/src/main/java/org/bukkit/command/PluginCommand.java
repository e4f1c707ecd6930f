// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command that a plugin declares in its plugin.yml, run by the executor it sets. */
public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name, usage);
		this.owner = owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
