// Stand-in for the Bukkit API: the chat colour codes that Slowmode uses.
package org.bukkit;

public enum ChatColor {
	GOLD, GRAY, GREEN, RED, RESET;

	public String toString() {
		return "\u00a7" + "67acr".charAt(ordinal());
	}

	/**
	 * Keeps the code letter's case, unlike Bukkit, which lowercases it.
	 */
	public static String translateAlternateColorCodes(char alternate, String text) {
		return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
