// Stand-in for the Bukkit API: reaches the one server of this process.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Returns nothing, unlike Bukkit, which returns the number of recipients.
	 */
	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
