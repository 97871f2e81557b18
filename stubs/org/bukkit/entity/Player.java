// Stand-in of the Bukkit API (README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	void sendTitle(String title, String subtitle);
	void kickPlayer(String message);
	void playSound(Location location, Sound sound, float volume, float pitch);
}
