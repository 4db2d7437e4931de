// Stand-in for the Bukkit API: where a plug-in registers its listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
	/**
	 * Takes a JavaPlugin, unlike Bukkit, which takes any Plugin.
	 */
	void registerEvents(Listener listener, JavaPlugin plugin);
}
