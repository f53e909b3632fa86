/*
 * Fills a chat format string for one player, swapping each %key% token for a color-translated
 * value such as name, health, address, DeluxeTags tag or world.
 */
package com.renravik.perworldchat;

import me.clip.deluxetags.DeluxeTag;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Placeholder {

	public static String replace(Player see, String string) {
		String name = color(see.getName());
		String custom_name = color(see.getCustomName());
		String display_name = color(see.getDisplayName());
		String hunger = color(String.valueOf(see.getFoodLevel()));
		// Health is a double, so full health prints as 20.0, while food level is an int.
		String hearts = color(String.valueOf(see.getHealth()));
		String ip = color(see.getAddress().toString().replaceAll("/", ""));
		String tag = color(DeluxeTag.getPlayerDisplayTag(see));
		String list_name = color(see.getPlayerListName());
		String oped = color(String.valueOf(see.isOp()));
		String world = color(see.getWorld().getName());
		
		// replaceAll reads each token as a regex and replace reads it literally, but the tokens
		// hold no regex metacharacters, so both match the same text.
		return string.replaceAll("%player%", name)
				.replace("%custom%", custom_name)
				.replace("%display%", display_name)
				.replaceAll("%hunger%", hunger)
				.replaceAll("%health%", hearts)
				.replaceAll("%address%", ip)
				.replace("%tag%", tag)
				.replace("%list%", list_name)
				.replaceAll("%op%", oped)
				.replaceAll("%world%", world);
	}
	
	public static String color(String string) {
		// Missing values, such as an unset custom name, become empty text
		if (string == null) {
			return "";
		}
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
}
