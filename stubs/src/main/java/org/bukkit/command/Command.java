// Stand-in for the Bukkit API: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public JavaPlugin executor;

	/**
	 * Takes only a plug-in as executor, unlike Bukkit, which takes any CommandExecutor.
	 */
	public void setExecutor(JavaPlugin executor) {
		this.executor = executor;
	}
}
