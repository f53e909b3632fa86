// Stand-in for the game server's YamlConfiguration: FileConfiguration does the work.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
