// Stand-in for the game server's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class JavaPlugin {
	public void onEnable() {
	}
	public void onDisable() {
	}
	public PluginManager getPluginLoader() {
		return Bukkit.getPluginManager();
	}
}
