/*
 * Bukkit plugin that throttles chat: while slowmode is on, each player lacking a bypass permission
 * may send one non-empty message, and later messages are cancelled until a scheduled task clears
 * their name after the configured number of seconds. onEnable writes a default config.yml if none
 * exists, caches the cooldown and color-translated messages through load, then registers this
 * class as chat listener and /slowmode executor. The static cooldownEnabled flag is set by
 * onCommand and read by onChat. The onCooldown list is filled by onChat and emptied by the delayed
 * tasks.
 */
package Jalneria.main;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Slowmode extends JavaPlugin implements Listener{

	/**
	 * Starts false, so chat is unthrottled until a player runs /slowmode enable.
	 */
	public static boolean cooldownEnabled = false;
	public File conf;
	int cooldown;
	String slowmodeenable;
	String slowmodedisable;
	String stilloncooldown;

	/**
	 * Keyed by player name; a synchronized Vector because names are added from the async chat
	 * thread and removed by tasks on the main server thread.
	 */
	Vector<String> onCooldown = new Vector<String>();    

	String prefix = ChatColor.RED + "[" + ChatColor.GOLD + "Slowmode" + ChatColor.RED + "]" + ChatColor.RESET;

	public String colors(String string) {
		// Turns '&' codes into colors, so "&aSlowmode has now been enabled!" shows as green text.
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	public void onEnable() {
		File dir = this.getDataFolder();
		if (!dir.exists())
			dir.mkdirs();
		conf = new File(dir + File.separator + "config.yml");
		// Defaults are written only when the file is absent; an existing file is never changed
		// here, even if keys are missing.
		if (!conf.exists()) {
			FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
			config.set("cooldown", 7);
			config.set("SLOWMODE-ENABLED-BROADCAST-MSG", "&aSlowmode has now been enabled!");
			config.set("SLOWMODE-DISABLED-BROADCAST-MSG", "&cThe slowmode on chat is now gone!");
			config.set("STILL-ON-COOLDOWN", "&cYou are still on the cooldown to chat!");
			try {
				config.save(conf);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs after the file is guaranteed to exist, so the cached messages come from either the
		// user's file or the defaults just saved.
		load();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(this, this);
		getCommand("slowmode").setExecutor(this);
	}
	public void load() {
		FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
		cooldown = config.getInt("cooldown");
		slowmodeenable = colors(config.getString("SLOWMODE-ENABLED-BROADCAST-MSG"));
		slowmodedisable = colors(config.getString("SLOWMODE-DISABLED-BROADCAST-MSG"));
		stilloncooldown = colors(config.getString("STILL-ON-COOLDOWN"));
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onChat(AsyncPlayerChatEvent e) {
		// Re-read on each chat message, so the cooldown value comes from disk, while the messages
		// stay as cached by load.
		FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
		final Player p = e.getPlayer();
		if(cooldownEnabled){
		if(p.hasPermission("slowmode.bypass") || p.hasPermission("slowmode.*")){
			return;
		}
		// A zero cooldown is rewritten as 1 through setCooldown and update; this message is
		// neither cancelled nor counted, and the next one reads 1 from the file.
		if(config.getInt("cooldown") == 0){
			System.out.println("[Slowmode]The plugin can not work with the '0' as cooldown.");
			System.out.println("[Slowmode]Changing it to '1' to make it work.");
			setCooldown(1);
			update();
			return;
		}else
			if (!e.getMessage().isEmpty() && !onCooldown.contains(p.getName())) {
				onCooldown.add(p.getName());
				// Lift the cooldown after the configured number of seconds (20 ticks per second)
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						onCooldown.remove(p.getName());
					}
				}, 20 * config.getInt("cooldown"));
			} else if (!e.getMessage().isEmpty() && onCooldown.contains(p.getName())) {
				p.sendMessage(getStilloncooldown());
				e.setCancelled(true);
			}
		}
	}
	public void update() {
		// Loads the file first so the other keys are kept and only cooldown is overwritten.
		FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
		config.set("cooldown", cooldown);
		try {
			config.save(conf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Non-player senders get no reply; returning true stops Bukkit from printing the command
	 * usage.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player){
			Player p = (Player) cs;
			if(args.length == 0){
				p.sendMessage("");
				p.sendMessage(ChatColor.GOLD + "/slowmode enable " + ChatColor.GRAY + "Enables slowmode");
				p.sendMessage(ChatColor.GOLD + "/slowmode disable " + ChatColor.GRAY + "disables slowmode");
				p.sendMessage(ChatColor.GOLD + "/slowmode reload " + ChatColor.GRAY + "reloads slowmode");
				p.sendMessage("");

			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("enable")){
					// Both slowmode.enable and slowmode.* are required, the same pattern the
					// disable and reload branches follow.
					if(p.hasPermission("slowmode.enable") && p.hasPermission("slowmode.*")){
						if(!cooldownEnabled){
							p.sendMessage(prefix + ChatColor.GREEN + "You enabled the slowmode!");
							Bukkit.broadcastMessage(getSlowmodeenable());
							cooldownEnabled = true;
						}else{
							p.sendMessage(prefix + ChatColor.RED + "The chat slowmode is already enabled!");
						}
					}else{
						p.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					}
				}
				if(args[0].equalsIgnoreCase("disable")){
					if(p.hasPermission("slowmode.disable") && p.hasPermission("slowmode.*")){
						if(cooldownEnabled){
							p.sendMessage(prefix + ChatColor.RED + "You disabled the slowmode, people can chat now!");
							Bukkit.broadcastMessage(getSlowmodedisable());
							cooldownEnabled = false;
						}else{
							p.sendMessage(prefix + ChatColor.RED + "There is no slowmode on the chat!");
						}
					}else{
						p.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					}
				}
				if(args[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("slowmode.reload") && p.hasPermission("slowmode.*")){
						p.sendMessage(ChatColor.GREEN + "Reloaded the config!");
						load();
					}else{
						p.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					}
				}
			}
		}
		return true;
	}	
	/**
	 * setCooldown changes only the cached field; the file, which onChat reads, changes only when
	 * update is called.
	 */
	public int getCooldown() {
		return cooldown;
	}
	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}
	public String getSlowmodeenable() {
		return slowmodeenable;
	}
	public void setSlowmodeenable(String slowmodeenable) {
		this.slowmodeenable = slowmodeenable;
	}
	public String getSlowmodedisable() {
		return slowmodedisable;
	}
	public void setSlowmodedisable(String slowmodedisable) {
		this.slowmodedisable = slowmodedisable;
	}
	public String getStilloncooldown() {
		return stilloncooldown;
	}
	public void setStilloncooldown(String stilloncooldown) {
		this.stilloncooldown = stilloncooldown;
	}
}
