/*
 * Lets a player spawn a tornado at their own position: after the permission, effect-flag and world
 * checks pass, it plays two configured sounds and a particle effect there, reports success, and
 * hands the location to Main.spawnTornado.
 */
package com.cyrovex.realisticmc;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

//Tornado Spawn
public class TornadoSpawn implements CommandExecutor {
	FileConfiguration config = Main.plugin.getConfig();
	/**
	 * Both sound names are read once at construction, so later config edits do not change them;
	 * each must be the name of a Sound constant, since Sound.valueOf throws
	 * IllegalArgumentException otherwise.
	 */
	String configsound = Main.plugin.getConfig().getString("Spawn-Tornado-Sounds-1");
	String configsound1 = Main.plugin.getConfig().getString("Spawn-Tornado-Sounds-2");
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand( CommandSender sender, Command cmd,  String label,  String[] args) {
		if (cmd.getName().equalsIgnoreCase("rmctornado")) {
			// The console and command blocks stand nowhere, so only a player can spawn a tornado.
			if (!(sender instanceof Player)) {
				sender.sendMessage(Main.plugin.getConfig().getString("need-player").replaceAll("&", "§"));
				return true;
			}
			//Setting variable p to the player who executed the command
			Player p = (Player) sender;
			// Any argument at all makes the command do nothing, and it still returns true.
			if (args.length == 0) {
				if (p.hasPermission("realisticmc.tornado")) {
					// Both the Tornado-Effect flag and the Tornado-Worlds list must allow the
					// player's current world, matched by exact name; if either refuses, the player
					// gets no message.
					if(config.getBoolean("Tornado-Effect") && Main.plugin.getConfig().getStringList("Tornado-Worlds").contains(p.getLocation().getWorld().getName())){
						Location location = p.getLocation();
						p.playSound(location, Sound.valueOf(configsound), 1.0f, 0.0f);
						p.playSound(location, Sound.valueOf(configsound1), 1.0f, 0.0f);
						location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 2004);
						sender.sendMessage(Main.plugin.getConfig().getString("spawned-tornado").replaceAll("&", "§"));
						//Spawns a tornado where you're standing
						Main.spawnTornado(Main.plugin, p.getLocation(), Material.STAINED_GLASS, (byte) 7, new Vector(2, 0, 2), 0.1, 100, 600L, false, false);
					}
				}else {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				}
			}	

		}	
		return true;	

	}
}
