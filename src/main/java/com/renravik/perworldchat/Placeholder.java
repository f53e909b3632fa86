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
		// Health is a double, so full health shows as "20.0".
		String hearts = color(String.valueOf(see.getHealth()));
		String ip = color(see.getAddress().toString().replaceAll("/", ""));
		String tag = color(DeluxeTag.getPlayerDisplayTag(see));
		String list_name = color(see.getPlayerListName());
		String oped = color(String.valueOf(see.isOp()));
		String world = color(see.getWorld().getName());
		
		// Tokens are replaced in this order, so a value holding a later token, such as "%world%",
		// is expanded too.
		return string.replaceAll("%player%", name).toString()
				.replace("%custom%", custom_name).toString()
				.replace("%display%", display_name).toString()
				.replaceAll("%hunger%", hunger).toString()
				.replaceAll("%health%", hearts).toString()
				.replaceAll("%address%", ip).toString()
				.replace("%tag%", tag).toString()
				.replace("%list%", list_name).toString()
				.replaceAll("%op%", oped).toString()
				.replaceAll("%world%", world).toString();
	}
	
	public static String color(String string) {
		// Missing values, such as an unset custom name, become empty text
		if (string == null) {
			return "";
		}
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
}
