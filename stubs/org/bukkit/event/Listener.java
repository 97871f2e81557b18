// Stand-in of the Bukkit API (README).
package org.bukkit.event;

public interface Listener {
}
