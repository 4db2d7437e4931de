// Stand-in for the Bukkit API: marks a method that takes an event.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * Has no default, unlike Bukkit, where it defaults to NORMAL.
	 */
	EventPriority priority();
}
