// Stand-in for the game server's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	String name;
	/**
	 * Players are added straight to this list, unlike Bukkit, whose World is an interface with no
	 * such field.
	 */
	public List<Player> players = new ArrayList<Player>();
	public World(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public List<Player> getPlayers() {
		return new ArrayList<Player>(players);
	}
}
