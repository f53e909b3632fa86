/*
 * Turns each player chat event into a per-world broadcast. onChat cancels the normal broadcast and
 * reloads config.yml and filter.yml from disk. It drops filtered messages, then gathers the
 * players in the sender's world plus those in any worlds listed for that world in config.yml. It
 * fills the format string, sends it to each of them, and logs the message to the console and to
 * log.txt. Settings edited on disk therefore apply from the next message on. The replace and color
 * helpers fill a separate set of player placeholders and colour text through Placeholder.
 */
package com.renravik.perworldchat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatHandler implements Listener {
	JavaPlugin plugin;
	public ChatHandler(JavaPlugin plugin) {
		this.plugin = plugin;
	}
	/**
	 * These paths are relative to the server's working directory and match the files that Main and
	 * ChatUtils write.
	 */
	File file = new File("plugins/PerWorldChat/config.yml");
	File filter = new File("plugins/PerWorldChat/filter.yml");
	File log = new File("plugins/PerWorldChat/log.txt");
	/**
	 * Both configurations are shared by every event and are refilled by load at the start of each
	 * one.
	 */
	FileConfiguration fc = new YamlConfiguration();
	FileConfiguration filterfc = new YamlConfiguration();
	@EventHandler
	public void onChat(PlayerChatEvent e){
		BufferedWriter writer = null;
		try {
			// The log is opened in append mode, so each message adds one line. This writer is
			// closed after a single write, or before a blocked message returns, so a new one is
			// opened on every chat event.
			writer = new BufferedWriter(new FileWriter(log, true));
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		if(!log.exists()){
			try {
				log.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		try {
			fc.load(file);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		try {
			filterfc.load(filter);
		} catch (IOException | InvalidConfigurationException e2) {
			e2.printStackTrace();
		}
		// Cancelling stops the server's own broadcast, so the message reaches only the players
		// this method sends it to below, and no one at all when the filter blocks it.
		e.setCancelled(true);
		Player p = e.getPlayer();
		World world = p.getWorld();
		List<Player> players = world.getPlayers();
		// A blocked message sends the configured warning back to the sender and returns before the
		// console and file logs are written, so it is never recorded.
		if(filterfc.getBoolean("swear.enabled")){
			if(ChatUtils.isSwear(e.getMessage())){
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', filterfc.getString("swear.message")));
				try {
					writer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return;
			}
		}
		// Worlds listed under the sender's world also receive its chat
		ArrayList<String> who_listen = (ArrayList<String>) fc.getList("worlds." + world.getName());
		if(who_listen != null){
			// Listed worlds that aren't loaded are skipped. A world listed twice, or the sender's
			// own world listed, adds its players again, and they receive the message once per
			// copy.
			for(int i = 0;who_listen.size() > i;i++){
				World current = Bukkit.getWorld(who_listen.get(i));
				if(current != null){
					players.addAll(current.getPlayers());
				}
			}
		}
		String tag = "";
		// Without DeluxeTags, the %tag% placeholder becomes empty text.
		if(Main.deluxetaginstalled){
			tag = TagHandler.getTag(p);
		}
		// Colour codes are translated before the placeholders are filled, so any & codes in player
		// text stay literal. Names and the tag are put in as plain text, and quoteReplacement keeps
		// $ and \ in the message from being read as group references.
		String config_format = ChatColor.translateAlternateColorCodes('&', fc.getString("format"))
				.replaceAll("%player%", p.getName())
				.replace("%display%", p.getDisplayName())
				.replace("%custom%", p.getCustomName() == null ? "" : p.getCustomName())
				.replace("%list%", p.getPlayerListName())
				.replace("%tag%", tag)
				.replaceAll("%message%", Matcher.quoteReplacement(e.getMessage()));
		Bukkit.getLogger().info("[PerWorldChat] (" + world.getName() + ") " + p.getName() + ": " + e.getMessage());
		try {
			writer.write("[" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + "] (" + world.getName() + ") " + p.getName() + ": " + e.getMessage());
			writer.newLine();
			writer.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for(Player w_p : players){
			w_p.sendMessage(config_format);
		}
	}
	
	/**
	 * Fills the placeholders in string with the state of see, passing each value through color
	 * first. Hunger and health are the numbers as text, op is true or false, and address is the
	 * socket address text with every slash removed.
	 */
	public String replace(Player see, String string){
		String name = color(see.getName());
		String custom_name = color(see.getCustomName());
		String display_name = color(see.getDisplayName());
		String hunger = color(see.getFoodLevel() + "");
		String hearts = color(see.getHealth() + "");
		String ip = color(see.getAddress().toString().replaceAll("/", ""));
		String list_name = color(see.getPlayerListName());
		String oped = color(see.isOp() + "");
		String world = color(see.getWorld().getName());
		return string.replaceAll("%player%", name)
				.replace("%custom%", custom_name)
				.replace("%display%", display_name)
				.replaceAll("%hunger%", hunger)
				.replaceAll("%health%", hearts)
				.replaceAll("%address%", ip)
				.replace("%list%", list_name)
				.replaceAll("%op%", oped)
				.replaceAll("%world%", world);
	}
	public String color(String string){
		return Placeholder.color(string);
	}
}
