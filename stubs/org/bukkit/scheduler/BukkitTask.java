// Stand-in of the Bukkit API (README).
package org.bukkit.scheduler;

public interface BukkitTask {
}
