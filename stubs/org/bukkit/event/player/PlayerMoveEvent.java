// Stand-in of the Bukkit API (README).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	/**
	 * No getTo or setTo, unlike Bukkit.
	 */
	private final Location from;

	public PlayerMoveEvent(Player who, Location from) {
		super(who);
		this.from = from;
	}

	public Location getFrom() { return from; }
}
