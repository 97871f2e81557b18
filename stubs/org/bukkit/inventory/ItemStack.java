// Stand-in of the Bukkit API (README).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	/**
	 * Always 1; Bukkit stacks hold any amount.
	 */
	private final int amount = 1;

	public ItemStack(Material type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && ((ItemStack) obj).type == type && ((ItemStack) obj).amount == amount;
	}

	@Override
	public String toString() {
		return type + " x" + amount;
	}
}
