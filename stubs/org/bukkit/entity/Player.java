// Stand-in for the game server's Player: a player with no custom name, at full health.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.World;

public class Player {
	String name;
	World world;
	public Player(String name, World world) {
		this.name = name;
		this.world = world;
		world.players.add(this);
	}
	public String getName() {
		return name;
	}
	public String getDisplayName() {
		return name;
	}
	public String getCustomName() {
		return null;
	}
	public String getPlayerListName() {
		return name;
	}
	public World getWorld() {
		return world;
	}
	public int getFoodLevel() {
		return 20;
	}
	public double getHealth() {
		return 20;
	}
	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}
	public boolean isOp() {
		return false;
	}
	public void sendMessage(String message) {
		// Prints to standard output, where a real player's message goes to the game client.
		System.out.println("-> " + name + ": " + message);
	}
}
