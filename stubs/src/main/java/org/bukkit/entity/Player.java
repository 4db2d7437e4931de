// Stand-in for the Bukkit API: a player with the permission nodes given when made; keeps what it is sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	final String name;
	final List<String> nodes;
	public final List<String> messages = new ArrayList<>();

	public Player(String name, String... nodes) {
		this.name = name;
		this.nodes = List.of(nodes);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the given nodes count, unlike Bukkit, where permission defaults and operator status
	 * also grant nodes.
	 */
	public boolean hasPermission(String node) {
		return nodes.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
		messages.add(message);
	}
}
