// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A FileConfiguration read from and written to YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		Map<String, Object> values = toMap(options().copyDefaults());
		return values.isEmpty() ? "" : new Yaml(dump).dump(values);
	}

	public void load(Reader reader) {
		Object loaded = new Yaml().load(reader);
		if (loaded instanceof Map) {
			putAll((Map<?, ?>) loaded);
		}
	}

	/** The file's values; an empty configuration when it is missing or isn't valid YAML (logged). */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				config.load(reader);
			} catch (IOException | RuntimeException ex) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, ex);
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			config.load(reader);
		} catch (IOException | RuntimeException ex) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", ex);
		}
		return config;
	}
}
