// Stand-in of the Bukkit API (README).
package org.bukkit.inventory;

public abstract class InventoryView {
}
