// Stand-in for a Minecraft server: loads the plug-in in plugin.yml; runs lines and tasks on one thread.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {
	ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
	List<Listener> listeners = new ArrayList<>();
	Player[] players;
	JavaPlugin plugin;

	public Server(File plugins, Player... players) throws Exception {
		this.players = players;
		Bukkit.server = this;
		Map<String, Map<String, ?>> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(plugins, "" + yml.get("name"));
		for (String name : yml.get("commands").keySet())
			plugin.commands.put(name, new Command());
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Returns no task id, unlike Bukkit, which returns one. A tick is taken as 50 ms.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		mainThread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}

	/**
	 * Returns no count, unlike Bukkit, which returns the number of recipients reached.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
		for (Player player : players)
			player.messages.add(message);
	}

	public void run(CommandSender sender, String line) throws Exception {
		mainThread.submit(() -> {
			// Chat events run on this single server thread, unlike Bukkit, which fires
			// AsyncPlayerChatEvent off the main thread.
			if (sender instanceof Player player && !line.startsWith("/")) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent();
				event.player = player;
				event.message = line;
				for (Listener listener : listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
							method.invoke(listener, event);
				if (!event.cancelled)
					broadcastMessage("<" + player.getName() + "> " + line);
				return null;
			}
			String[] words = line.replaceFirst("^/", "").split(" ");
			Command command = plugin.getCommand(words[0]);
			if (command != null)
				command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			return null;
		}).get();
	}

	public static void main(String[] args) throws Exception {
		Map<String, Player> players = new HashMap<>();
		for (String arg : args) {
			String[] words = arg.split("[=,]");
			players.put(words[0], new Player(words[0], Arrays.copyOfRange(words, 1, words.length)));
		}
		Server server = new Server(new File("plugins"), players.values().toArray(new Player[0]));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			Player player = players.get(words[0]);
			server.run(player != null ? player : new CommandSender(), player != null ? words[1] : line);
		}
		server.mainThread.shutdown();
	}
}
