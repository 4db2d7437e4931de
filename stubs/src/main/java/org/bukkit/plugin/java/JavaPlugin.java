// Stand-in for the Bukkit API: a plug-in; the server sets its data folder and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;

public abstract class JavaPlugin {
	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Abstract, unlike Bukkit, where onEnable does nothing and onCommand returns false by default.
	 */
	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
