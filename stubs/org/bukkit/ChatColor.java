// Bukkit stand-in.
package org.bukkit;

/**
 * Plain strings, where Bukkit's ChatColor is an enum.
 */
public class ChatColor {
	public static final String AQUA = "\u00a7b", GREEN = "\u00a7a", RED = "\u00a7c";
}
