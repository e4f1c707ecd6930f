// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Values under dotted paths ("a.b.c") over nested sections. A path missing here falls back to the root's
 * defaults, at the same full path.
 */
public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final FileConfiguration root;
	private final String fullPath;

	protected ConfigurationSection() {
		root = (FileConfiguration) this;
		fullPath = "";
	}

	private ConfigurationSection(FileConfiguration root, String fullPath) {
		this.root = root;
		this.fullPath = fullPath;
	}

	private String childPath(String key) {
		return fullPath.isEmpty() ? key : fullPath + "." + key;
	}

	private ConfigurationSection defaultSection() {
		ConfigurationSection defaults = root.getDefaults();
		return defaults == null || fullPath.isEmpty() ? defaults : defaults.getConfigurationSection(fullPath);
	}

	private Object getDefault(String path) {
		ConfigurationSection defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(childPath(path));
	}

	/** The direct keys (or, deep, every dotted path) of this section; the defaults' keys too while copyDefaults is on. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		ConfigurationSection defaults = root.options().copyDefaults() ? defaultSection() : null;
		if (defaults != null) {
			keys.addAll(defaults.getKeys(deep));
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection) {
				for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + sub);
				}
			}
		}
		return keys;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		return get(path, getDefault(path));
	}

	public Object get(String path, Object def) {
		// An empty path finds no key here and gives def, whereas Bukkit's MemorySection returns
		// the section itself for an empty path.
		String[] parts = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof ConfigurationSection)) {
				return def;
			}
			section = (ConfigurationSection) child;
		}
		Object value = section.map.get(parts[parts.length - 1]);
		return value == null ? def : value;
	}

	/** Stores the value, making the sections on its path; null removes it. */
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof ConfigurationSection)) {
				if (value == null) {
					return;
				}
				child = new ConfigurationSection(root, section.childPath(parts[i]));
				section.map.put(parts[i], child);
			}
			section = (ConfigurationSection) child;
		}
		if (value == null) {
			section.map.remove(parts[parts.length - 1]);
		} else if (value instanceof Map) {
			ConfigurationSection child = new ConfigurationSection(root, section.childPath(parts[parts.length - 1]));
			child.putAll((Map<?, ?>) value);
			section.map.put(parts[parts.length - 1], child);
		} else {
			section.map.put(parts[parts.length - 1], value);
		}
	}

	/** Takes in a map read from YAML, nested maps becoming sections. */
	protected void putAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			set(String.valueOf(e.getKey()), e.getValue());
		}
	}

	/** Plain nested maps of this section's values, with the defaults merged in under them when asked. */
	protected Map<String, Object> toMap(boolean withDefaults) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		ConfigurationSection defaults = withDefaults ? defaultSection() : null;
		if (defaults != null) {
			out.putAll(defaults.toMap(false));
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object value = e.getValue();
			out.put(e.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap(withDefaults) : value);
		}
		return out;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path, null);
		if (value != null) {
			return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
		}
		// Where only the defaults hold a section, this hands back the defaults' own section, so
		// writes to it change the defaults; Bukkit instead creates an empty section at this path
		// in the configuration.
		value = getDefault(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object def = getDefault(path);
		return getString(path, def != null ? def.toString() : null);
	}

	public String getString(String path, String def) {
		Object value = get(path, def);
		return value != null ? value.toString() : def;
	}

	public int getInt(String path) {
		Object def = getDefault(path);
		return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path, def);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object def = getDefault(path);
		return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0);
	}

	public double getDouble(String path, double def) {
		Object value = get(path, def);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path) {
		Object def = getDefault(path);
		return getBoolean(path, def instanceof Boolean ? (Boolean) def : false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** The list's strings and numbers as strings; an empty list when there is none. */
	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> out = new ArrayList<String>();
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
					out.add(String.valueOf(o));
				}
			}
		}
		return out;
	}
}
