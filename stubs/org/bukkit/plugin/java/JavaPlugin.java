// Stand-in of the Bukkit API (README).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final YamlConfiguration description = resource("plugin.yml");
	private final File configFile = new File(new File("plugins", getName()), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public String getName() { return description.getString("name"); }
	public void onEnable() {}
	public void onDisable() {}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	private YamlConfiguration resource(String filename) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getResource(filename), StandardCharsets.UTF_8));
	}

	public PluginCommand getCommand(String name) {
		return description.contains("commands." + name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			config.setDefaults(resource("config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = getResource("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
