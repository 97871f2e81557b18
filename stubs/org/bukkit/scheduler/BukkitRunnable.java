// Stand-in of the Bukkit API (README).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import server.ConsoleServer;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Scheduling twice is allowed here; Bukkit throws IllegalStateException.
	 */
	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return ConsoleServer.schedule(this, delay);
	}
}
