// Stand-in of the Bukkit API (README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	/**
	 * Final here; Bukkit has setMessage.
	 */
	private final String message;

	public PlayerCommandPreprocessEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() { return message; }
}
