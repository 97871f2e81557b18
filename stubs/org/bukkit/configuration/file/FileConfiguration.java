// Stand-in of the Bukkit API (README).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public FileConfigurationOptions options() { return options; }
	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public void load(Reader reader) {
		Map<String, Object> loaded = new Yaml().load(reader);
		root = loaded == null ? new LinkedHashMap<>() : loaded;
	}

	/**
	 * Writes only what was set or loaded: copyDefaults is never read here, while Bukkit also
	 * writes the defaults when it is on.
	 */
	public void save(File file) throws IOException {
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(style).dump(root).getBytes(StandardCharsets.UTF_8));
	}
}
