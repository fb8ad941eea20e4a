// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Properties;
import org.bukkit.command.*;

public class JavaPlugin {
	File config = new File("plugins/" + getClass().getSimpleName(), "config.yml");
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public void saveDefaultConfig() {
		try {
			config.getParentFile().mkdirs();
			if (!config.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public JavaPlugin getConfig() { return this; }
	/**
	 * Values are parsed as Properties, so only flat "key: value" lines work. A missing key throws
	 * here, where Bukkit's getInt gives 0.
	 */
	public int getInt(String key) {
		Properties values = new Properties();
		try (InputStream in = config.exists() ? new FileInputStream(config) : getClass().getResourceAsStream("/config.yml")) {
			values.load(in);
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return Integer.parseInt(values.getProperty(key));
	}
}
