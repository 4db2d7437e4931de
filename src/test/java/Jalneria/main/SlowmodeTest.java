/*
 * Runs the Slowmode plug-in inside the stub Server, which loads it from plugin.yml and keeps its
 * config under a fresh temporary plugins folder for each test. Tests send lines as players or the
 * console through run, which waits until each line has been handled on the server thread, then
 * check the messages each Player kept or the saved config text. The static
 * Slowmode.cooldownEnabled outlives a test, so start clears it first. edit rewrites the config
 * text so that a reload or a new Server sees the change.
 */
package Jalneria.main;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SlowmodeTest {
	@TempDir
	Path plugins;
	Path config;
	/**
	 * Only admin holds permission nodes, and the stub's hasPermission matches exact nodes, so
	 * alice and bob are refused.
	 */
	Player admin = new Player("admin", "slowmode.enable", "slowmode.disable", "slowmode.reload", "slowmode.*");
	Player alice = new Player("alice");
	Player bob = new Player("bob");
	Server server;

	@BeforeEach
	void start() throws Exception {
		Slowmode.cooldownEnabled = false;
		server = new Server(plugins.toFile(), admin, alice, bob);
		config = plugins.resolve("Slowmode/config.yml");
	}

	void edit(String from, String to) throws Exception {
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	void run(CommandSender sender, String... lines) throws Exception {
		for (String line : lines)
			server.run(sender, line);
	}

	@Test
	void enableWritesTheDefaultsOnlyWhenMissing() throws Exception {
		assertEquals(4, Files.readAllLines(config).size());
		edit("7", "3");
		// A second Server enables the plug-in again over the same folder, and the edited value
		// surviving shows the defaults were not written over it.
		new Server(plugins.toFile());
		assertTrue(Files.readString(config).startsWith("cooldown: 3\n"));
	}

	@Test
	void helpListsTheSubcommands() throws Exception {
		run(alice, "/slowmode");
		assertEquals(5, alice.messages.size());
	}

	@Test
	void enableAndDisableBroadcastWithPermissionOnly() throws Exception {
		run(alice, "/slowmode enable", "/slowmode disable", "/slowmode reload");
		run(admin, "/slowmode disable", "/slowmode enable", "/slowmode enable", "/slowmode disable");
		String no = "\u00a7cYou do not have permission for this command!";
		assertEquals(List.of(no, no, no, "\u00a7aSlowmode has now been enabled!", "\u00a7cThe slowmode on chat is now gone!"), alice.messages);
		assertTrue(admin.messages.get(0).endsWith("There is no slowmode on the chat!") && admin.messages.get(3).endsWith("already enabled!"));
	}

	@Test
	void reloadAppliesTheEditedConfig() throws Exception {
		edit("still", "yet");
		run(admin, "/slowmode reload", "/slowmode enable");
		// Two quick lines from alice put the second inside the cooldown, which should bring the
		// reloaded wording.
		run(alice, "one", "two");
		assertTrue(alice.messages.contains("\u00a7cYou are yet on the cooldown to chat!"));
	}

	@Test
	void chatIsHeldPerPlayerForTheCooldown() throws Exception {
		edit("7", "1");
		// Both lines pass because slowmode starts off in every test.
		run(alice, "off", "off");
		run(admin, "/slowmode enable");
		run(alice, "one");
		// With a 1 s cooldown, alice's two (300 ms after her one) and bob's two (800 ms after his
		// one) are held, and bob is warned. Alice's three, about 1100 ms after her one, passes.
		Thread.sleep(300);
		run(alice, "two");
		run(bob, "one");
		Thread.sleep(800);
		run(bob, "two");
		run(alice, "three");
		Thread.sleep(400);
		run(alice, "four");
		run(admin, "a", "b");
		assertEquals(List.of("<alice> off", "<alice> off", "\u00a7aSlowmode has now been enabled!", "<alice> one", "<bob> one", "\u00a7cYou are still on the cooldown to chat!", "<alice> three", "<admin> a", "<admin> b"), bob.messages);
	}

	@Test
	void aCooldownOfZeroIsSavedAsOne() throws Exception {
		edit("7", "0");
		run(admin, "/slowmode enable");
		run(alice, "one");
		assertTrue(Files.readString(config).startsWith("cooldown: 1\n"));
	}

	@Test
	void consoleCommandsAreIgnored() throws Exception {
		// Without a slash, a console line still takes the stub's command path, and alice's chat
		// passing shows that slowmode stayed off.
		run(new CommandSender(), "slowmode enable");
		run(alice, "one", "two");
		assertEquals(List.of("<alice> one", "<alice> two"), alice.messages);
	}
}
