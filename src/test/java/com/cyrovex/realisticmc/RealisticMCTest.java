/*
 * Tests the plug-in end to end: each test loads target/classes into a fresh StandInServer in a
 * temporary folder, types commands as the player or the console, and compares what was printed and
 * what config.yml holds on disk. All server output goes to one in-memory buffer, which printed()
 * drains so each assertion sees only the lines since the last drain. The task list in
 * BukkitRunnable is static and outlives each server, so the assertions on tick() rely on earlier
 * tests leaving no task running.
 */
package com.cyrovex.realisticmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

//The plug-in as the stand-in server loads it from target/classes, with one player typing its commands
public class RealisticMCTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The PrintStream writes UTF-8 with auto-flush, and printed() decodes it the same way, so the
	 * § colour codes compare intact.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private JavaPlugin plugin;

	private StandInServer start(String world, String... permissions) throws Exception {
		StandInServer server = new StandInServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8"), "Steve", world, new HashSet<String>(Arrays.asList(permissions)));
		plugin = server.load(new File("target/classes"));
		// Drops the "[server] enabled" line that load prints, so tests compare only what their
		// commands cause.
		printed.reset();
		return server;
	}

	private StandInServer start() throws Exception {
		// Every permission the commands check, so only the no-permission test sees denials.
		return start("world", "realisticmc.add", "realisticmc.remove", "realisticmc.help", "realisticmc.tornado");
	}

	//What the server printed since the last call, a line each
	private String printed() throws Exception {
		String text = printed.toString("UTF-8");
		printed.reset();
		return text;
	}

	private Object saved(String key) throws Exception {
		try (InputStream in = new FileInputStream(new File(folder.getRoot(), "plugins/RealisticMC/config.yml"))) {
			// Parses the file as written, not the plug-in's in-memory config; a missing key gives
			// null, which would fail the comparisons with an empty list.
			return new Yaml().<Map<String, Object>>load(in).get(key);
		}
	}

	@Test
	public void startRegistersTheExecutorsAndWritesTheDefaultConfig() throws Exception {
		start();
		assertTrue(plugin.getCommand("rmcadd").getExecutor() instanceof ConfigurationAdd);
		// Identity, not type: both commands must share one executor object.
		assertTrue(plugin.getCommand("rmchelp").getExecutor() == plugin.getCommand("rmcadd").getExecutor());
		assertTrue(plugin.getCommand("rmcremove").getExecutor() instanceof ConfigurationRemove);
		assertTrue(plugin.getCommand("rmctornado").getExecutor() instanceof TornadoSpawn);
		// A byte comparison, so the default file must be copied as is, not re-dumped as YAML.
		assertEquals(new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), "UTF-8"),
				new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/RealisticMC/config.yml").toPath()), "UTF-8"));
	}

	@Test
	public void rmcaddSavesTheWorldOnceAndAsksForMissingNames() throws Exception {
		StandInServer server = start();
		server.type("rmcadd Tornado world");
		assertEquals("[to Steve] §aworld added.\n", printed());
		assertEquals(Arrays.asList("world"), saved("Tornado-Worlds"));
		// A leading slash and a lower-case effect name must still reach the Tornado list, and the
		// duplicate is not saved twice.
		server.type("/rmcadd tornado world");
		assertEquals("[to Steve] §cworld is already added.\n", printed());
		assertEquals(Arrays.asList("world"), saved("Tornado-Worlds"));
		server.type("rmcadd Dead-Trees");
		assertEquals("[to Steve] §cName a world after the effect.\n", printed());
		server.type("rmcadd");
		assertEquals("[to Steve] §cName an effect: /rmcadd <effect> <world>, /rmcremove <effect> <world>.\n", printed());
		server.type(server.console, "rmcadd Fall-Effect world");
		assertEquals("[to console] §aworld added.\n", printed());
		assertEquals(Arrays.asList("world"), saved("Fall-Effect-Worlds"));
	}

	@Test
	public void rmcremoveTakesTheWorldOutOnce() throws Exception {
		StandInServer server = start();
		server.type("rmcadd Blood-Effects world");
		server.type("rmcadd TNT-Explosions world");
		printed();
		server.type("rmcremove Blood-Effects world");
		assertEquals("[to Steve] §aworld removed.\n", printed());
		// After removal the key stays, holding an empty list.
		assertEquals(Arrays.asList(), saved("Blood-Effects-Worlds"));
		assertEquals(Arrays.asList("world"), saved("TNT-Explosions-Worlds"));
		server.type("rmcremove Blood-Effects world");
		assertEquals("[to Steve] §cworld is not listed.\n", printed());
		server.type(server.console, "rmcremove TNT-Explosions world");
		assertEquals("[to console] §aworld removed.\n", printed());
		assertEquals(Arrays.asList(), saved("TNT-Explosions-Worlds"));
	}

	@Test
	public void rmchelpListsTheEightLines() throws Exception {
		StandInServer server = start();
		server.type("rmchelp");
		String[] lines = printed().split("\n");
		assertEquals(8, lines.length);
		assertEquals("[to Steve] §6RealisticMC commands:", lines[0]);
		assertEquals("[to Steve] §eTornado, Fall-Effect, Blood-Effects", lines[7]);
		server.type(server.console, "rmchelp");
		assertEquals(8, printed().split("\n").length);
	}

	@Test
	public void withoutPermissionEachCommandAnswersNoPermission() throws Exception {
		StandInServer server = start("world");
		String denied = "[to Steve] §cYou do not have permission to do that.\n";
		// Lines with missing arguments are included, so the permission check must answer before
		// any usage message.
		for (String line : new String[] { "rmcadd", "rmcadd TNT-Explosions world", "rmcadd Tornado", "rmcadd Tornado world", "rmcremove Tornado world", "rmchelp", "rmctornado" }) {
			server.type(line);
			assertEquals(line, denied, printed());
		}
		assertEquals(Arrays.asList(), saved("Tornado-Worlds"));
	}

	@Test
	public void rmctornadoSpinsAlongItsDirectionAndEnds() throws Exception {
		StandInServer server = start();
		server.type("rmcadd Tornado world");
		printed();
		server.type(server.console, "rmctornado");
		assertEquals("[to console] §cOnly a player can do that.\n", printed());
		server.type("rmctornado");
		assertEquals("[sound] ENTITY_LIGHTNING_THUNDER at 0.5 64.0 0.5 (volume 1.0, pitch 0.0)\n"
				+ "[sound] WEATHER_RAIN at 0.5 64.0 0.5 (volume 1.0, pitch 0.0)\n"
				+ "[effect] MOBSPAWNER_FLAMES (data 2004) at 0.5 64.0 0.5 in world\n"
				+ "[to Steve] §6A tornado has spawned!\n", printed());
		double[] centre = new double[3];
		// The task's delay of 0 runs it first on tick 1; each tick adds one block until 100 are
		// held, so tick 100 and later show exactly 100.
		for (int tick = 1; tick < 600; tick++) {
			assertTrue(server.tick());
			List<Entity> blocks = server.world.getEntities();
			assertEquals(Math.min(tick, 100), blocks.size());
			FallingBlock newest = (FallingBlock) blocks.get(blocks.size() - 1);
			assertEquals(Material.STAINED_GLASS, newest.getMaterial());
			assertEquals(7, newest.getBlockData());
			Location at = newest.getLocation();
			if (tick == 1) {
				// tick() runs the task and then moves each entity, so the first block has already
				// moved once by its velocity; hence the loose bound of 2.
				assertTrue(Math.abs(at.getX() - 0.5) < 2 && Math.abs(at.getY() - 64) < 2 && Math.abs(at.getZ() - 0.5) < 2);
			}
			//Each 100 ticks the centre of the blocks has moved 20 along +x and +z, and kept its height
			if (tick % 100 == 0) {
				// With 100 blocks, dividing each coordinate by 100 gives their mean position; tick
				// 100 only sets the first reference, so the comparison starts at tick 200.
				double[] before = centre.clone();
				centre = new double[3];
				for (Entity block : blocks) {
					at = block.getLocation();
					centre[0] += at.getX() / 100;
					centre[1] += at.getY() / 100;
					centre[2] += at.getZ() / 100;
				}
				if (tick > 100) {
					// A move of 20 over 100 ticks means 0.2 per tick along x and along z.
					assertEquals(before[0] + 20, centre[0], 0.5);
					assertEquals(before[1], centre[1], 0.5);
					assertEquals(before[2] + 20, centre[2], 0.5);
				}
			}
		}
		// On tick 600 the task's count reaches its limit: it removes every block and cancels, yet
		// tick() is still true because the task was there when the tick began.
		assertTrue(server.tick());
		assertTrue(server.world.getEntities().isEmpty());
		// The cancelled task is gone, so the next tick finds nothing to run.
		assertFalse(server.tick());
	}

	@Test
	public void rmctornadoDoesNothingInAnUnlistedWorld() throws Exception {
		StandInServer server = start();
		server.type("rmctornado");
		// An empty string means no message, sound or effect at all in a world that was never
		// added.
		assertEquals("", printed());
		assertFalse(server.tick());
		assertTrue(server.world.getEntities().isEmpty());
	}
}
