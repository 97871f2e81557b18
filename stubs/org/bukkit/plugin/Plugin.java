// Stand-in of the Bukkit API (README).
package org.bukkit.plugin;

public interface Plugin {
}
