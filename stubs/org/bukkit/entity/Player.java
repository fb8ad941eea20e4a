// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * A class here, while Bukkit's Player is an interface. Messages and kicks only print to standard
 * output.
 */
public class Player implements OfflinePlayer, CommandSender {
	String name;
	Inventory inventory = new Inventory();
	public Set<String> permissions = new HashSet<>();
	public boolean played;
	public Player killer;
	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean hasPlayedBefore() { return played; }
	public Player getPlayer() { return this; }
	public Player getKiller() { return killer; }
	public Inventory getInventory() { return inventory; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	public void kickPlayer(String message) { System.out.println(name + " kicked: " + message); }

	public static class Inventory extends ArrayList<String> {
		public String[] armor;
		public void setArmorContents(String[] armor) { this.armor = armor; }
	}
}
