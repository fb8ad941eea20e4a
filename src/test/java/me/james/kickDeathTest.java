/*
 * Each test scripts console lines (join, kill, perm, tick, or "Name /command args") into standard
 * input, runs the plugin through the Bukkit stub's loop, and compares what was printed. The reset
 * before each test gives a fresh server and deletes the config file, so the default config is
 * copied again.
 */
package me.james;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class kickDeathTest {
	String kick = "Bob kicked: You were kicked, Bob, for 30 seconds because you were slain by Alice.\n";
	String join = "Bob kicked: You died and was kicked for 30 seconds.\n";
	Path config = Paths.get("plugins/kickDeath/config.yml");

	@Before
	public void reset() throws IOException {
		Bukkit.server = new Bukkit();
		Files.deleteIfExists(config);
	}

	String run(String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Bukkit.main(null);
		// Section-sign colour codes are removed so the expected strings can stay plain text.
		return printed.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void pvpDeath() throws Exception {
		var bob = Bukkit.getOfflinePlayer("Bob").getInventory();
		bob.add("sword");
		bob.armor = new String[1];
		// The test expects no kick for a death without a killer or for a player holding dk.bypass.
		assertEquals(kick + kick.replace("Bob", "Carol"), run("kill Carol", "perm Dave dk.bypass", "kill Dave Alice", "kill Bob Alice", "kill Carol Alice"));
		// The inventory must end empty and the armor array set to null.
		assertEquals("[]null", bob + "" + bob.armor);
		assertTrue(Files.exists(config));
	}

	@Test
	public void dkremove() throws Exception {
		assertTrue(run("Alice /dkremove Bob", "perm Alice dk.remove", "Alice /dkremove", "Alice /dkremove Bob Carol", "Alice /dkremove Zed",
				"join Carol", "Alice /dkremove Carol", "kill Bob Alice", "Alice /dkremove Bob", "kill Bob Alice")
				.matches("(?s)[^\n]*not have permission.*Incorrect.*Incorrect.*find player Zed.*Carol is not.*Bob kicked.*Bob is no longer.*Bob kicked.*"));
	}

	@Test
	public void onlyTheDeadAreKickedUntilTicksWaitTimeAfterDeath() throws Exception {
		Files.createDirectories(config.getParent());
		Files.writeString(config, "ticksWaitTime: 40");
		// A wait of 40 ticks shows as 2 seconds. At tick 39 Bob is still kicked on joining, while
		// Carol never is. After one more tick Bob joins freely.
		assertEquals(kick.replace("30", "2") + join.replace("30", "2"), run("kill Bob Alice", "tick 39", "join Bob", "join Carol", "tick 1", "join Bob"));
	}
}
