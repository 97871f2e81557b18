// Stand-in of the Bukkit API (README).
package org.bukkit.command;

public interface CommandSender {
	String getName();
	boolean isOp();
	boolean hasPermission(String name);
	void sendMessage(String message);
}
