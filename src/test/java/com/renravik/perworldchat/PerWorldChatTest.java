/*
 * Runs the plug-in end to end on StandInServer with two worlds: world holds Steve and Alex, and
 * world_nether holds Notch. Each test feeds console chat lines and checks what players receive and
 * what the plug-in writes under plugins/PerWorldChat. Before each test the plugins folder is wiped
 * and standard output is redirected into a buffer, so console log lines and player messages can be
 * compared as text. After each test the last plug-in started is disabled and the console is
 * restored. Two tests edit config.yml or filter.yml between chat lines and expect the change to
 * apply on the next line without a restart.
 */
package com.renravik.perworldchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs the plug-in in the stand-in server, with target/server as the server folder. */
public class PerWorldChatTest {
	static final String CONFIG = "plugins/PerWorldChat/config.yml";
	static final String FILTER = "plugins/PerWorldChat/filter.yml";
	/**
	 * Collects everything printed while System.out is redirected; the stub logger and
	 * Player.sendMessage both print here, one line each.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream console = System.out;
	JavaPlugin plugin;

	@Before
	public void clean() throws Exception {
		// Wiping plugins/ makes each test a first start unless the test writes its own files
		// before calling start.
		delete(new File("plugins"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void stop() {
		Bukkit.getPluginManager().disablePlugin(plugin);
		System.setOut(console);
	}

	/**
	 * Deletes depth first, since File.delete removes only empty directories; a missing path or a
	 * failed delete is silently ignored.
	 */
	static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		file.delete();
	}

	static void write(String path, String text) throws Exception {
		// Creates plugins/PerWorldChat or plugins/DeluxeTags first, because a test may write there
		// before the plug-in has ever run.
		Files.createDirectories(Path.of(path).getParent());
		Files.writeString(Path.of(path), text);
	}

	static String read(String path) throws Exception {
		return Files.readString(Path.of(path));
	}

	void start() throws Exception {
		plugin = StandInServer.start("world=Steve,Alex", "world_nether=Notch");
	}

	String chat(String line) throws Exception {
		// Resets first, so the returned text holds only what this one chat line produced.
		out.reset();
		StandInServer.chat(line);
		return out.toString("UTF-8");
	}

	@Test
	public void firstStartWritesBothFilesAndLaterStartsKeepThem() throws Exception {
		start();
		assertTrue(out.toString().contains("[PerWorldChat] Seems like this is your first time running the plugin."));
		String config = read(CONFIG);
		assertTrue(config.startsWith("# You can configure all items as wanted."));
		FileConfiguration fc = new YamlConfiguration();
		fc.load(new File(CONFIG));
		// Only the length of the key, ten characters, is checked, not its value.
		assertEquals(10, fc.getString("version-key").length());
		assertTrue(fc.getBoolean("enabled"));
		assertEquals("<%player%> %message%", fc.getString("format"));
		// The default config gets an empty list for each world the server has, here world and
		// world_nether.
		assertEquals(List.of(), fc.getList("worlds.world"));
		assertEquals(List.of(), fc.getList("worlds.world_nether"));
		fc.load(new File(FILTER));
		assertTrue(fc.getBoolean("swear.enabled"));
		assertEquals(List.of("fuck"), fc.getStringList("swear.words"));
		// filter.yml is cut down by hand, then the plug-in is restarted to show that a second
		// start prints no first-run message and rewrites neither file.
		write(FILTER, "swear:\n  enabled: false\n");
		Bukkit.getPluginManager().disablePlugin(plugin);
		out.reset();
		start();
		assertFalse(out.toString().contains("first time"));
		assertEquals(config, read(CONFIG));
		assertEquals("swear:\n  enabled: false\n", read(FILTER));
	}

	@Test
	public void disabledConfigLeavesChatToTheServer() throws Exception {
		write(CONFIG, "enabled: false\n");
		start();
		assertTrue(out.toString().contains("Config is marked as disabled. Disabling plugin."));
		// With the plug-in off, the server's own broadcast in its <name> message form also reaches
		// Notch in world_nether.
		assertTrue(chat("Steve hi").contains("-> Notch: <Steve> hi"));
		assertFalse(new File("plugins/PerWorldChat/log.txt").exists());
	}

	@Test
	public void chatReachesTheSendersWorldInTheFormatAndIsLogged() throws Exception {
		write(CONFIG, "enabled: true\nformat: '&a%player% %display% [%custom%] %list% [%tag%] %message%'\n");
		start();
		// Expects the console log line first, then only the two players in world. The format's &a
		// becomes a section-sign colour code, while the message's &c and $1 come through verbatim.
		// %custom% and %tag% are empty, and no <Steve> broadcast appears, so the plug-in must
		// cancel the server's event.
		String seen = chat("Steve hi &c$1");
		assertEquals("[INFO] [PerWorldChat] (world) Steve: hi &c$1\n"
				+ "-> Steve: \u00a7aSteve Steve [] Steve [] hi &c$1\n"
				+ "-> Alex: \u00a7aSteve Steve [] Steve [] hi &c$1\n", seen);
		chat("Notch yo");
		List<String> log = Files.readAllLines(Path.of("plugins/PerWorldChat/log.txt"));
		// log.txt gets one line per chat, each ending in (world) name: message after a prefix that
		// ends in a bracket.
		assertTrue(log.get(0).endsWith("] (world) Steve: hi &c$1"));
		assertTrue(log.get(1).endsWith("] (world_nether) Notch: yo"));
	}

	@Test
	public void listedWorldsHearTheChatFromTheNextLine() throws Exception {
		start();
		assertFalse(chat("Steve hi").contains("-> Notch"));
		FileConfiguration fc = new YamlConfiguration();
		fc.load(new File(CONFIG));
		// world now also sends to world_nether; the unknown name nowhere must not stop delivery.
		fc.set("worlds.world", List.of("nowhere", "world_nether"));
		fc.save(new File(CONFIG));
		assertTrue(chat("Steve hi").contains("-> Notch: <Steve> hi"));
		// The saved change applies on the very next chat with no restart, and the link is one-way:
		// Notch's chat stays out of world.
		assertFalse(chat("Notch yo").contains("-> Steve"));
	}

	@Test
	public void tagShowsOnlyWithDeluxeTags() throws Exception {
		write(CONFIG, "enabled: true\nformat: '%tag%%player%: %message%'\n");
		write("plugins/DeluxeTags/tags.yml", "Steve: '[VIP] '\n");
		Main.deluxetaginstalled = true;
		start();
		assertTrue(chat("Steve hi").contains("-> Alex: [VIP] Steve: hi"));
		Bukkit.getPluginManager().disablePlugin(plugin);
		delete(new File("plugins/DeluxeTags"));
		// With the folder gone and the plug-in restarted, Steve's tag no longer shows.
		start();
		assertTrue(chat("Steve hi").contains("-> Alex: Steve: hi"));
	}

	@Test
	public void placeholdersAndCapsRule() throws Exception {
		start();
		Player steve = Bukkit.getWorld("world").getPlayers().get(0);
		assertEquals("Steve  Steve 20 20.0 localhost127.0.0.1:25565  Steve false world",
				Placeholder.replace(steve, "%player% %custom% %display% %hunger% %health% %address% %tag% %list% %op% %world%"));
		assertEquals("Steve  world", new ChatHandler(plugin).replace(steve, "%player% %custom% %world%"));
		// Examples: a trailing ! or a three-letter word makes isCaps false.
		assertTrue(ChatUtils.isCaps("HELLO"));
		assertFalse(ChatUtils.isCaps("HELLO!"));
		assertFalse(ChatUtils.isCaps("HEY"));
	}

	@Test
	public void swearFilterFollowsFilterYml() throws Exception {
		start();
		// A swear line is stopped outright: only Steve gets the warning, with no console log line
		// and no broadcast.
		assertEquals("-> Steve: \u00a74\u00a7lSwear> \u00a7r\u00a7cPlease do not swear.\n", chat("Steve what the fuck"));
		assertTrue(chat("Steve hello").contains("-> Alex: <Steve> hello"));
		assertTrue(ChatUtils.isSwear("fucking"));
		// The listed word matches inside a longer word but not in upper case.
		assertFalse(ChatUtils.isSwear("FUCK"));
		// Turning the filter off in filter.yml takes effect on the next chat without a restart.
		write(FILTER, "swear:\n  enabled: false\n  words:\n  - fuck\n");
		assertTrue(chat("Steve what the fuck").contains("-> Alex: <Steve> what the fuck"));
	}
}
