// Stand-in of the Bukkit API (README).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
