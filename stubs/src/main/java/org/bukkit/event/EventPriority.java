// Stand-in for the Bukkit API: the priority that Slowmode's listener names.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * The only constant, unlike Bukkit, which also has LOWEST through HIGHEST.
	 */
	MONITOR
}
