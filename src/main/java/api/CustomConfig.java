/*
 * Loads plugins/TalroLor/registros.yml into one static configuration shared by all callers and
 * writes it back on save; call setup before get or save.
 */
package api;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomConfig {
	
	private static File file;
	private static FileConfiguration registros;
	
	public static void setup() {
		file = new File("plugins//TalroLor//registros.yml");
		registros = YamlConfiguration.loadConfiguration(file);
	}
	
	public static FileConfiguration get() {
		return registros;
	}
	
	public static void save() {
		try {
			registros.save(file);
		} catch (IOException e) {
			// A failed write is only reported on the console; callers are not told.
			Bukkit.getConsoleSender().sendMessage("§6[TalroLor]§c Não foi possível salvar registros.yml!");
		}
	}
	
	public static void saveConfig() {
		save();
	}
}
