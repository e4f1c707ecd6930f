// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plugin's main class; the server's loader creates it and hands it its name, folder, jar and commands. */
public abstract class JavaPlugin implements Plugin {
	private String name;
	private File dataFolder;
	private URLClassLoader loader;
	private Map<String, PluginCommand> commands;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server's plugin loader right after it creates the main class. */
	public final void init(String name, File dataFolder, URLClassLoader loader, Map<String, PluginCommand> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.commands = commands;
		this.logger = Logger.getLogger(name);
	}

	public String getName() {
		return name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	/** The command of that name declared in plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase(java.util.Locale.ROOT));
	}

	/** A file from the plugin's own jar, or null when the jar has none. */
	public InputStream getResource(String filename) {
		URL url = loader.findResource(filename);
		if (url == null) {
			return null;
		}
		try {
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException ex) {
			return null;
		}
	}

	/** Copies the jar's file into the data folder, unless it is there already and replace is false. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		}
		try {
			if (!out.exists() || replace) {
				dataFolder.mkdirs();
				Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			in.close();
		} catch (IOException ex) {
			logger.severe("Could not save " + out.getName() + " to " + out + ": " + ex);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Rereads config.yml from disk, with the jar's config.yml as its defaults. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException ex) {
			logger.severe("Could not save config to " + new File(dataFolder, "config.yml") + ": " + ex);
		}
	}
}
