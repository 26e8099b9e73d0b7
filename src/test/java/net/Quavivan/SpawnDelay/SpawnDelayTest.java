/*
 * Drives the plug-in end to end through org.bukkit.Server: each test loads the compiled classes
 * from ../classes, types console lines such as join, perm, move, chat and tick N, and asserts on
 * the text printed since. Each test first deletes the config, so enabling writes it fresh, and
 * restart() builds a second server over the same folder to check what persists. Time passes only
 * through scheduler ticks, so the default 5-second delay is 100 ticks.
 */
package net.Quavivan.SpawnDelay;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Year;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server in target/server with no plugins/SpawnDelay yet. */
class SpawnDelayTest {

	/**
	 * Relative to the working directory, the same one in which the Server constructor makes the
	 * plugins folder, so this is the file the plug-in writes.
	 */
	static final File CONFIG = new File("plugins/SpawnDelay/config.yml");
	/**
	 * SPAWN is how a Location prints the spot that setSpawn stores: world name, then x y z without
	 * yaw or pitch.
	 */
	static final String SPAWN = "world 10.0 70.0 -5.0", NOPERM = "Dafür hast du keine Rechte :C";
	Server server;

	@BeforeEach
	void start() throws Exception {
		// The file goes first because File.delete removes a folder only once it is empty.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		restart();
	}

	void restart() throws Exception {
		// A new Server points Bukkit's static accessors at itself, so the plug-in loaded next
		// talks to this instance and not the old one.
		server = new Server();
		server.load(new File("../classes"));
	}

	/** Types console lines, "tick N" advancing the clock, and gives what they printed. */
	String type(String... lines) {
		// Only lines printed after this index belong to these inputs; the result of server.type is
		// ignored, so lines after a stop still run.
		int from = server.output.size();
		for (String line : lines)
			if (line.startsWith("tick "))
				server.scheduler.tick(Long.parseLong(line.substring(5)));
			else
				server.type(line);
		return String.join("\n", server.output.subList(from, server.output.size()));
	}

	void setSpawn() {
		// Admin joins at 0 64 0, gets the permission and stands at 10 70 -5 before setting the
		// spawn, which is why the stored spot prints as SPAWN.
		type("join Admin", "perm Admin Spawn.Admin", "move Admin 10 70 -5", "chat Admin /spawn set");
	}

	@Test
	void enableCreatesTheConfigOnceAndKeepsEdits() throws Exception {
		String out = String.join("\n", server.output);
		for (String line : new String[] {"Der §2Ordner §ewird erstellt!", "Die §2config §ewird erstellt!",
				"Das Plugin wurde geladen!", "Version: 1.0", "Sample " + Year.now(), "Metrics started...."})
			assertTrue(out.contains(line), line);
		String config = Files.readString(CONFIG.toPath());
		assertTrue(config.startsWith("# Spawn-Delayed-Tp by Sample Author\n"));
		for (String key : new String[] {"prefix:", "NoPerm:", "Delay: 5", "StartTpMsg:", "CancelTpMsg:",
				"AlreadyinTp:", "SuccessTpMsg:", "InstantTp:", "ErrorTpMsg:", "Effects: true"})
			assertTrue(config.contains(key), key);
		// A changed delay that survives a restart with no creation message shows that enabling
		// leaves an existing config alone.
		Files.writeString(CONFIG.toPath(), config.replace("Delay: 5", "Delay: 7"));
		restart();
		assertFalse(String.join("\n", server.output).contains("erstellt"));
		assertTrue(Files.readString(CONFIG.toPath()).contains("Delay: 7"));
	}

	@Test
	void stopDisables() {
		String out = type("stop");
		assertTrue(out.contains("§cDas Plugin wurde deaktiviert!") && out.contains("Version: 1.0"));
	}

	@Test
	void consoleIsNoPlayer() {
		assertTrue(type("spawn").contains("Du musst ein Spieler sein :C"));
	}

	@Test
	void delayedTeleportLandsAtTheSpawn() {
		type("join Bob");
		String out = type("chat Bob /spawn", "tick 200");
		assertTrue(out.contains("[Bob] §8[§6Spawn§8] §6» §a§cLeider ist bei der Teleportation ein Fehler"));
		assertFalse(out.contains("teleport"));
		setSpawn();
		// The second /spawn meets the pending teleport, and 99 ticks leave it one tick short of 5
		// × 20 = 100; no "[Bob] /spawn" line means onCommand never returned false.
		out = type("move Bob 1 64 1", "chat Bob /spawn", "chat Bob /spawn", "tick 99");
		assertTrue(out.contains("Du wirst in §c5 §3Sekunden") && out.contains("Du bist bereits in einer Teleportation!"));
		assertFalse(out.contains("teleport Bob") || out.contains("[Bob] /spawn"));
		// matches needs the whole output to fit; the .* covers only the message prefix, since a
		// dot does not cross a newline. The sound name shows Sounds settled on
		// ENTITY_ENDERMAN_TELEPORT.
		assertTrue(type("tick 1").matches("effect ENDER_SIGNAL at world 1.0 64.0 1.0\n"
				+ "sound ENTITY_ENDERMAN_TELEPORT for Bob at world 1.0 64.0 1.0\n"
				+ "teleport Bob to " + SPAWN + "\n.*Du wurdest erfolgreich Teleportiert!\n"
				+ "effect ENDER_SIGNAL at " + SPAWN + "\nsound ENTITY_ENDERMAN_TELEPORT for Bob at " + SPAWN));
	}

	@Test
	void movingOrQuittingCancelsTurningDoesNot() {
		setSpawn();
		type("join Bob", "move Bob 1 64 1", "chat Bob /spawn");
		// The same x y z with yaw 90 and pitch 10 is only a turn, so the teleport still lands 100
		// ticks later.
		assertTrue(type("move Bob 1 64 1 90 10", "tick 100").contains("teleport Bob"));
		// Bob now stands at 10 70 -5, so only y changes, by one, and that alone cancels.
		String out = type("chat Bob /spawn", "move Bob 10 71 -5", "tick 100");
		assertTrue(out.contains("[Bob] §8[§6Spawn§8] §6» §a§cDie Teleportation wurde abgebrochen!"));
		assertFalse(out.contains("teleport Bob"));
		// A quit during the delay gives neither a teleport nor a cancel message.
		out = type("chat Bob /spawn", "quit Bob", "tick 100");
		assertFalse(out.contains("teleport Bob") || out.contains("abgebrochen"));
	}

	@Test
	void spawnNowTeleportsAtOnce() {
		setSpawn();
		type("join Bob", "move Bob 1 64 1", "move Admin 2 64 2");
		assertTrue(type("chat Bob /spawn now").contains(NOPERM));
		String out = type("perm Bob Spawn.now", "chat Bob /spawn now");
		assertTrue(out.contains("teleport Bob to " + SPAWN) && out.contains("Du wurdest instant zum Spawn"));
		assertTrue(type("chat Bob /spawn now Admin").contains(NOPERM));
		out = type("perm Bob Spawn.now.others", "chat Bob /spawn now Admin");
		assertTrue(out.contains("teleport Admin to " + SPAWN) && out.contains("[Bob] §8[§6Spawn§8] §6» §a§6Admin §awurde"));
		assertTrue(type("chat Bob /spawn now Nobody").contains("§6Nobody §4« §cist nicht Online!"));
	}

	@Test
	void spawnSetIsKeptAcrossARestart() throws Exception {
		type("join Bob", "move Bob 3 65 4");
		assertTrue(type("chat Bob /spawn set").contains(NOPERM));
		assertFalse(Files.readString(CONFIG.toPath()).contains("spawn:"));
		setSpawn();
		// A fresh server reads the spawn back from the config file, so the delayed teleport still
		// lands there.
		restart();
		assertTrue(type("join Bob", "move Bob 0 64 0", "chat Bob /spawn", "tick 100").contains("teleport Bob to " + SPAWN));
	}

	@Test
	void spawnOtherPlayer() {
		setSpawn();
		type("join Bob", "move Bob 1 64 1");
		String out = type("chat Admin /spawn Bob", "tick 100");
		assertTrue(out.contains("[Admin] §8[§6Spawn§8] §6» §a§aDie Teleportation von §2» Bob §2« §awurde gestarted!"));
		assertTrue(out.contains("teleport Bob to " + SPAWN));
		assertTrue(type("chat Admin /spawn Nobody").contains("[Admin] §8/§6Spawn §cNow"));
		assertTrue(type("chat Bob /spawn Admin").contains("§8/§6Spawn §cist doch nicht so schwer :)"));
	}

	@Test
	void helpWithAndWithoutPermission() {
		type("join Bob");
		assertTrue(type("chat Bob /spawn help").endsWith("§8/§6Spawn §cist doch nicht so schwer :)"));
		type("perm Bob Spawn.help");
		for (String args : new String[] {"help", "a b", "a b c"})
			assertTrue(type("chat Bob /spawn " + args).contains("[Bob] §8/§6Spawn §cNow §8(§3Player§8)"), args);
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		setSpawn();
		type("join Bob", "move Bob 1 64 1");
		assertTrue(type("chat Bob /spawn reload").contains(NOPERM));
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("&6Spawn", "&6Hub")
				.replace("Delay: 5", "Delay: 10").replace("Effects: true", "Effects: false")
				.replace("erfolgreich Teleportiert", "am Hub").replace("instant zum Spawn", "sofort am Hub"));
		assertTrue(type("chat Admin /spawn reload").contains("[Admin] §8[§6Hub§8] §6» §aDie Config wurde neu geladen!"));
		// A delay of 10 means 200 ticks, so 199 leave Bob in place.
		String out = type("chat Bob /spawn", "tick 199");
		assertTrue(out.contains("[Bob] §8[§6Hub§8] §6» §a§3Du wirst in §c10 §3Sekunden"));
		assertFalse(out.contains("teleport Bob"));
		out = type("tick 1", "chat Admin /spawn now");
		assertTrue(out.contains("teleport Bob") && out.contains("Du wurdest am Hub!") && out.contains("Du wurdest sofort am Hub"));
		// With Effects false neither the delayed nor the instant teleport plays an effect or
		// sound.
		assertFalse(out.contains("effect") || out.contains("sound"));
	}

	@Test
	void joinTakesPlayersToTheSpawn() {
		assertTrue(type("join Bob").contains("Leider ist bei der Teleportation ein Fehler"));
		setSpawn();
		assertTrue(type("join Carl").contains("teleport Carl to " + SPAWN));
		// The permission is granted before the join because permissions are kept by name, and
		// Spawn.nospawn keeps Dora where she joined.
		assertFalse(type("perm Dora Spawn.nospawn", "join Dora").contains("teleport"));
	}

}
