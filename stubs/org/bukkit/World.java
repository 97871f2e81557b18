// Stand-in of the Bukkit API (README).
package org.bukkit;

public interface World {
	String getName();
}
