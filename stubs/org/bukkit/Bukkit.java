// Stand-in of the Bukkit API (README).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import server.ConsoleServer;

public final class Bukkit {
	public static PluginManager getPluginManager() { return ConsoleServer.plugins; }
	public static ConsoleCommandSender getConsoleSender() { return ConsoleServer.console; }
	public static Collection<? extends Player> getOnlinePlayers() { return ConsoleServer.players.values(); }
	public static String getServerName() { return "Servidor"; }

	public static World getWorld(String name) {
		return ConsoleServer.world.getName().equals(name) ? ConsoleServer.world : null;
	}

	/**
	 * The owner is ignored; Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new ConsoleServer.Chest(type.getDefaultSize(), title);
	}
}
