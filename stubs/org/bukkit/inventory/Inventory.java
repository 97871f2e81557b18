// Stand-in of the Bukkit API (README).
package org.bukkit.inventory;

public interface Inventory {
	String getTitle();
	void setItem(int index, ItemStack item);
}
