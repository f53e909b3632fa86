// Stand-in for the game server's Bukkit API: the server's state, set up by StandInServer.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static PluginManager pluginManager;
	static Map<String, World> worlds;
	static Logger logger = Logger.getLogger("Minecraft");
	static {
		// The console is standard output, one line a record.
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
	}
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	public static Logger getLogger() {
		return logger;
	}
	public static World getWorld(String name) {
		return worlds.get(name);
	}
	public static List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}
}
