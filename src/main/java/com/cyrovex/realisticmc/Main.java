package com.cyrovex.realisticmc;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

//Main class
public class Main extends JavaPlugin {
	public static Main plugin;

	@Override
	public void onEnable() {
		//The executors read Main.plugin when they are built, so it is set first
		plugin = this;
		saveDefaultConfig();
		//One executor serves both rmcadd and rmchelp
		ConfigurationAdd add = new ConfigurationAdd();
		getCommand("rmcadd").setExecutor(add);
		getCommand("rmchelp").setExecutor(add);
		getCommand("rmcremove").setExecutor(new ConfigurationRemove());
		getCommand("rmctornado").setExecutor(new TornadoSpawn());
	}

	//Spawns a spinning column of falling blocks whose centre moves by direction * speed each tick. It holds at most
	//amount blocks, the oldest going first, and removes them all once time ticks have passed. The two trailing
	//flags are false at the only call, and nothing here reads them.
	@SuppressWarnings("deprecation")
	public static void spawnTornado(Plugin plugin, Location location, final Material material, final byte data, Vector direction, double speed, final int amount, final long time, boolean flag1, boolean flag2) {
		final Vector step = direction.clone().multiply(speed);
		final Location centre = location.clone();
		final List<FallingBlock> blocks = new ArrayList<FallingBlock>();
		new BukkitRunnable() {
			long ticks = 0;

			@Override
			public void run() {
				if (++ticks >= time) {
					for (FallingBlock block : blocks) {
						block.remove();
					}
					cancel();
					return;
				}
				if (blocks.size() >= amount) {
					blocks.remove(0).remove();
				}
				blocks.add(centre.getWorld().spawnFallingBlock(centre.clone().add(offset(0)), material, data));
				//The newest block is last: each one climbs the spiral by its age, carried along with the centre
				for (int i = 0; i < blocks.size(); i++) {
					int age = blocks.size() - 1 - i;
					blocks.get(i).setVelocity(offset(age + 1).subtract(offset(age)).add(step));
				}
				centre.add(step);
			}
		}.runTaskTimer(plugin, 0L, 1L);
	}

	//Where a block of the given age stands beside the centre: it turns, rises and widens as it ages
	private static Vector offset(int age) {
		double radius = 1 + age * 0.05;
		return new Vector(Math.cos(age * 0.5) * radius, age * 0.25, Math.sin(age * 0.5) * radius);
	}
}
