// Stand-in for the Bukkit API: a player's chat line, which a listener may cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Has no format or recipients, unlike Bukkit's event, so a listener cannot change them.
 */
public class AsyncPlayerChatEvent {
	public Player player;
	public String message;
	public boolean cancelled;

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
