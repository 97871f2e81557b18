// Stand-in of the Bukkit API (README).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();
	boolean teleport(Location location);
}
