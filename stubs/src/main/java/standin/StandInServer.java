// Stand-in server, the host's part of a Bukkit server and no more: it loads a plug-in jar as a server does,
// enables it, and lets one player, or the console, type its commands. It prints every message the player or the
// console is sent, every sound and effect played, and, while tasks run, the falling blocks of the player's world.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	// An hour of ticks: the most that one typed line may run.
	static final int MAX_TICKS = 72000;
	private final File folder;
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final StandInWorld world;
	public final StandInPlayer player;
	public final StandInConsole console = new StandInConsole();

	// The server's working folder (plugins/ lies under it), where it prints, and the one player, who stands in the world named.
	public StandInServer(File folder, PrintStream out, String playerName, String worldName, Set<String> permissions) {
		this.folder = folder;
		this.out = out;
		world = new StandInWorld(worldName);
		player = new StandInPlayer(playerName, new Location(world, 0.5, 64, 0.5), permissions);
	}

	// Reads the jar's plugin.yml, creates its main class through a class loader, gives it its data folder and enables it.
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object name : ((Map<?, ?>) declared).keySet()) {
				commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
			}
		}
		JavaPlugin plugin = Class.forName(description.get("main").toString(), true, loader).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		out.println("[server] enabled " + description.get("name") + " " + description.get("version"));
		return plugin;
	}

	// A line as the player types it, with or without a leading /: the first word is the label, the rest are the args.
	public void type(String line) {
		type(player, line);
	}

	// A line as the sender types it.
	public void type(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	// One tick: the due tasks run, then each entity moves by its velocity. False when no task was there to run.
	public boolean tick() {
		boolean ran = BukkitRunnable.tick();
		for (Entity entity : world.getEntities()) {
			((StandInEntity) entity).move();
		}
		return ran;
	}

	// Ticks until no task is left, telling every 50 ticks what falling blocks the world holds.
	public void runTasks() {
		int ticks = 0;
		while (ticks < MAX_TICKS && tick()) {
			if (++ticks % 50 == 0) {
				List<Entity> blocks = world.getEntities();
				Vector sum = new Vector(0, 0, 0);
				for (Entity block : blocks) {
					sum.add(block.getLocation().toVector());
				}
				out.println("[tick " + ticks + "] " + blocks.size() + " falling blocks in " + world.getName()
						+ (blocks.isEmpty() ? "" : ", centred on " + where(sum.multiply(1.0 / blocks.size()))));
			}
		}
		if (ticks > 0) {
			out.println("[server] " + (ticks < MAX_TICKS ? "no task left" : "tasks stopped") + " after " + ticks + " ticks");
		}
	}

	static String where(Vector at) {
		return String.format("%.1f %.1f %.1f", at.getX(), at.getY(), at.getZ());
	}

	static String where(Location at) {
		return where(at.toVector());
	}

	// Arguments: the plug-in jar, then the player's name (CONSOLE to type at the console), the world's name and the player's
	// permissions (comma-separated).
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: java -jar stand-in-server.jar <plugin jar> [player] [world] [permission,...]");
			System.exit(2);
		}
		Set<String> permissions = new HashSet<String>(Arrays.asList((args.length > 3 ? args[3] : "").split(",")));
		StandInServer server = new StandInServer(new File("."), System.out, args.length > 1 ? args[1] : "Steve",
				args.length > 2 ? args[2] : "world", permissions);
		server.load(new File(args[0]));
		CommandSender typist = "CONSOLE".equals(server.player.name) ? server.console : server.player;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				// Typed lines are shown again when they come from a file or a pipe, not from a terminal.
				if (System.console() == null) {
					System.out.println("[" + server.player.name + " types] " + line);
				}
				server.type(typist, line);
				server.runTasks();
			}
		}
	}

	// The server's console: not a player, and it holds every permission, as a server's console does.
	public class StandInConsole implements CommandSender {
		@Override
		public void sendMessage(String message) {
			out.println("[to console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	}

	public class StandInWorld implements World {
		private final String name;
		private final List<Entity> entities = new ArrayList<Entity>();

		StandInWorld(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public List<Entity> getEntities() {
			return new ArrayList<Entity>(entities);
		}

		@Override
		public void playEffect(Location location, Effect effect, int data) {
			out.println("[effect] " + effect + " (data " + data + ") at " + where(location) + " in " + name);
		}

		@Override
		public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
			StandInFallingBlock block = new StandInFallingBlock(location.clone(), material, data);
			entities.add(block);
			return block;
		}
	}

	public class StandInEntity implements Entity {
		private final Location location;
		private Vector velocity = new Vector(0, 0, 0);

		StandInEntity(Location location) {
			this.location = location;
		}

		@Override
		public Location getLocation() {
			return location.clone();
		}

		@Override
		public void setVelocity(Vector velocity) {
			this.velocity = velocity.clone();
		}

		@Override
		public void remove() {
			world.entities.remove(this);
		}

		void move() {
			location.add(velocity);
		}
	}

	public class StandInFallingBlock extends StandInEntity implements FallingBlock {
		private final Material material;
		private final byte data;

		StandInFallingBlock(Location location, Material material, byte data) {
			super(location);
			this.material = material;
			this.data = data;
		}

		@Override
		public Material getMaterial() {
			return material;
		}

		@Override
		public byte getBlockData() {
			return data;
		}
	}

	public class StandInPlayer extends StandInEntity implements Player {
		private final String name;
		private final Set<String> permissions;

		StandInPlayer(String name, Location location, Set<String> permissions) {
			super(location);
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[to " + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			out.println("[sound] " + sound + " at " + where(location) + " (volume " + volume + ", pitch " + pitch + ")");
		}
	}
}
