// Stand-in of the Bukkit API (README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(reader);
		return config;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Swallows every read error; Bukkit logs all but a missing file.
			return new YamlConfiguration();
		}
	}
}
