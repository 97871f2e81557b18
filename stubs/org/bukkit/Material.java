// Stand-in of the Bukkit API (README).
package org.bukkit;

public enum Material {
	DIAMOND
}
