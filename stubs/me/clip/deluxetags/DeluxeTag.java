// Stand-in for the DeluxeTags plug-in: each player's tag stands under the player's name in
// plugins/DeluxeTags/tags.yml.
package me.clip.deluxetags;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DeluxeTag {
	public static String getPlayerDisplayTag(Player player) {
		FileConfiguration tags = new YamlConfiguration();
		try {
			tags.load(new File("plugins/DeluxeTags/tags.yml"));
		} catch (IOException | InvalidConfigurationException e) {
			return "";
		}
		String tag = tags.getString(player.getName());
		return tag == null ? "" : tag;
	}
}
