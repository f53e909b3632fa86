// Stand-in game server: does the host's part and no more. Run it from the server folder (the
// one that holds plugins/) with worlds and their players as arguments, world=Steve,Alex; each
// console line "<player> <message>" is that player's chat.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static JavaPlugin start(String... args) throws Exception {
		Bukkit.pluginManager = new PluginManager();
		Bukkit.worlds = new LinkedHashMap<String, World>();
		for (String arg : args) {
			String[] parts = arg.split("=", 2);
			World world = new World(parts[0]);
			Bukkit.worlds.put(parts[0], world);
			for (String name : parts[1].split(",")) {
				if (!name.isEmpty()) {
					new Player(name, world);
				}
			}
		}
		if (new File("plugins/DeluxeTags").isDirectory()) {
			// A real server loads DeluxeTags from its jar; here the folder alone makes
			// getPlugin("DeluxeTags") return an empty JavaPlugin.
			Bukkit.pluginManager.plugins.put("DeluxeTags", new JavaPlugin());
		}
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}
	public static void chat(String line) {
		String[] parts = line.split(" ", 2);
		for (World world : Bukkit.getWorlds()) {
			for (Player sender : world.players) {
				if (sender.getName().equals(parts[0])) {
					PlayerChatEvent event = new PlayerChatEvent(sender, parts.length > 1 ? parts[1] : "");
					Bukkit.pluginManager.callEvent(event);
					if (!event.isCancelled()) {
						for (World to : Bukkit.getWorlds()) {
							for (Player player : to.players) {
								player.sendMessage("<" + sender.getName() + "> " + event.getMessage());
							}
						}
					}
					return;
				}
			}
		}
		System.out.println("No player named " + parts[0]);
	}
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start(args);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			chat(line);
		}
		Bukkit.pluginManager.disablePlugin(plugin);
	}
}
