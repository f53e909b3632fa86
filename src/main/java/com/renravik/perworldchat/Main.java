/*
 * Plugin entry point that prepares the config and filter files and wires up chat handling.
 * onEnable registers ChatHandler, writes a default config.yml on first run, reloads it, and
 * disables the plugin when enabled is false. It then has ChatUtils create filter.yml. The static
 * deluxetaginstalled flag starts true, is cleared when DeluxeTags is absent, and is read by
 * ChatHandler and TagHandler.
 */
package com.renravik.perworldchat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	File f = new File("plugins/PerWorldChat/config.yml");
	FileConfiguration fc = new YamlConfiguration();
    public static boolean deluxetaginstalled = true;
  @Override
  public void onEnable() {
	  PluginManager pm = Bukkit.getPluginManager();
	  if(pm.getPlugin("DeluxeTags") == null){
		  deluxetaginstalled = false;
	  }
	  // Registering before the config exists works because ChatHandler reads config.yml from disk
	  // on each chat event, not here.
	  pm.registerEvents(new ChatHandler(this), this);
	  if(!f.exists()){
		  Bukkit.getLogger().info("[PerWorldChat] Seems like this is your first time running the plugin.");
		  Bukkit.getLogger().info("[PerWorldChat] I'm gonna setup the directorys and data system.");
		  fc.options().header("You can configure all items as wanted. Plugin developed by ExampleDev.");
		  fc.set("version-key", VersionKey.generate());
		  fc.set("enabled", true);
		  fc.set("format", "<%player%> %message%");
		  // Every world loaded at this moment gets an empty listener list, so by default each
		  // world hears only its own chat.
		  for(World w : Bukkit.getWorlds()){
			  ArrayList<String> wo = new ArrayList<String>();
			  fc.set("worlds." + w.getName(), wo);
		  }
		  try {
			  fc.save(f);
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  Bukkit.getLogger().info("[PerWorldChat] Finished!");
	  }
	try {
		fc.load(f);
	} catch (IOException | InvalidConfigurationException e) {
		e.printStackTrace();
	}
	if(!fc.getBoolean("enabled")){
		Bukkit.getLogger().info("[PerWorldChat] Config is marked as disabled. Disabling plugin.");
		getPluginLoader().disablePlugin(this);
	}
	if(Bukkit.getPluginManager().getPlugin("DeluxeTags") == null){
	    Bukkit.getLogger().info("[PerWorldChat] DeluxeTags doesn't seem to be installed. Not hooking in.");
	    deluxetaginstalled = false;
	}
	ChatUtils.file();
	if(!VersionKey.check(fc.getString("version-key"))){
		Bukkit.getLogger().warning("[PerWorldChat] Your version key (" + fc.getString("version-key") + ")" + "is outdated.");
	}
  }
  @Override
  public void onDisable() {

  }
}
