// Bukkit stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	public static Bukkit server = new Bukkit();
	Map<String, Player> players = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	long ticks;

	public static Bukkit getServer() { return server; }
	public Bukkit getPluginManager() { return this; }
	public Bukkit getScheduler() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Delayed tasks run only when a "tick" input line moves the counter on. This returns nothing,
	 * where Bukkit returns a task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.add(Map.entry(ticks + delay, task)); }
	/**
	 * Bukkit returns an OfflinePlayer here. The stub creates and keeps a full Player instead.
	 */
	public static Player getOfflinePlayer(String name) { return server.players.computeIfAbsent(name, Player::new); }

	void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (var m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().split(" ");
			Player p = getOfflinePlayer(w[1]);
			switch (w[0]) {
			case "join" -> {
				server.call(new PlayerJoinEvent(p));
				p.played = true;
			}
			case "kill" -> {
				p.killer = w.length > 2 ? getOfflinePlayer(w[2]) : null;
				server.call(new PlayerDeathEvent(p));
			}
			case "perm" -> p.permissions.add(w[2]);
			case "tick" -> {
				server.ticks += Long.parseLong(w[1]);
				for (var task : new ArrayList<>(server.tasks))
					if (task.getKey() <= server.ticks && server.tasks.remove(task)) task.getValue().run();
			}
			default -> plugin.onCommand(getOfflinePlayer(w[0]), new Command(w[1].substring(1)), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			}
		}
	}
}
