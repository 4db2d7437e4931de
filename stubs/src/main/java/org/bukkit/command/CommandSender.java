// Stand-in for the Bukkit API: who types a line; as it is, the server console.
package org.bukkit.command;

/**
 * Has no sendMessage or hasPermission, unlike Bukkit's CommandSender.
 */
public class CommandSender {
}
