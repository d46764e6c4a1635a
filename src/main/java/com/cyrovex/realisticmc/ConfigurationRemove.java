/*
 * Handles rmcremove, the counterpart to the add command: it takes an effect name and a world name,
 * loads that effect's string list of worlds from the plugin config, removes the world if it is
 * listed, writes the list back and saves the config, then replies with a configured message. When
 * the world is not listed it sends an error message and changes nothing. Permission is
 * realisticmc.remove, and every message has its '&' colour codes turned into '§' before sending.
 */
package com.cyrovex.realisticmc;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

//Configuration remove worlds
public class ConfigurationRemove implements CommandExecutor {
	/**
	 * Evaluated at construction, so Main.plugin must be set before this executor is created; the
	 * method reads Main.plugin.getConfig() afresh each time instead.
	 */
	FileConfiguration config = Main.plugin.getConfig();
	/**
	 * Returns true on every path, so Bukkit never prints the usage text; an unknown command or
	 * effect name simply produces no reply.
	 */
	@Override
	public boolean onCommand( CommandSender sender, Command cmd,  String label,  String[] args) {
		if (cmd.getName().equalsIgnoreCase("rmcremove")) {

			//Setting variable p to the player, console or command block that executed the command
			CommandSender p = sender;
			if (args.length == 0) {
				// With no arguments the method stops here, before args[0] is read, after prompting
				// for an effect name or refusing the sender.
				if (p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("need-effect-name").replaceAll("&", "§"));
				}else 
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				return true;
			}


			//TNT Explosions Args
			if (args[0].equalsIgnoreCase("TNT-Explosions")) {
				// TNT-Explosions checks permission before the argument count; the other branches
				// check the count first but give the same messages.
				if (p.hasPermission("realisticmc.remove")) {
					// Only the effect name was given: the prompt is sent, and the loop, which
					// starts at index 1, does not run.
					if (args.length == 1) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}
					// Example: '/rmcremove tornado world_nether' gives args [tornado,
					// world_nether], so the loop runs once and world_nether is looked up in the
					// list.
					for (int i = 1; i < args.length; i++) {
						List<String> worlds = Main.plugin.getConfig().getStringList("TNT-Explosions-Worlds");
						// Matching uses String.equals, so a world listed as 'World' is not found
						// when 'world' is typed and the error message is sent instead.
						if(worlds.contains(args[1])) {
							// args[1] is a String, so this resolves to List.remove(Object), which
							// removes only the first equal entry; a name listed twice keeps one
							// copy.
							worlds.remove(args[1]);
							Main.plugin.getConfig().set("TNT-Explosions-Worlds", worlds);
							// set() puts the shortened list into the live config, and saveConfig()
							// writes it to config.yml so the removal survives a restart.
							Main.plugin.saveConfig();
							sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
						}else {
							// Nothing is written when the world is absent; %world% in the error
							// text shows the name as typed.
							sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
						}
					} return true;
				}else {
					// The refused sender falls out of the if-else chain to the final return true.
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				}	

			}	
			//Falling Blocks Args
			else if(args[0].equalsIgnoreCase("Falling-Blocks")){
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				// Covers what the block above leaves open: a world name was given without
				// realisticmc.remove, so the list is not touched.
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same remove-if-present steps as the TNT-Explosions branch, on
					// Falling-Blocks-Worlds.
					List<String> worlds = Main.plugin.getConfig().getStringList("Falling-Blocks-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("Falling-Blocks-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//RealisticTrees Args

			else if (args[0].equalsIgnoreCase("RealisticTrees")) {
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Key is RealisticTrees-Worlds; each branch's key is its effect name plus
					// '-Worlds'.
					List<String> worlds = Main.plugin.getConfig().getStringList("RealisticTrees-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("RealisticTrees-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	

			//Tornado Args
			else if (args[0].equalsIgnoreCase("Tornado")) {
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Removing a world here means the tornado command will no longer spawn
					// tornadoes there.
					List<String> worlds = Main.plugin.getConfig().getStringList("Tornado-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("Tornado-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	

			//Blood Effects Args
			else if (args[0].equalsIgnoreCase("Blood-Effects")) {
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same remove-if-present steps, on Blood-Effects-Worlds.
					List<String> worlds = Main.plugin.getConfig().getStringList("Blood-Effects-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("Blood-Effects-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//DeadTrees Args

			else if (args[0].equalsIgnoreCase("Dead-Trees")) {
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same remove-if-present steps, on Dead-Trees-Worlds.
					List<String> worlds = Main.plugin.getConfig().getStringList("Dead-Trees-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("Dead-Trees-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//Fall Effect Args

			else if (args[0].equalsIgnoreCase("Fall-Effect")) {
					if (args.length == 1) {
						if (p.hasPermission("realisticmc.remove")) {
							sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
						}else {
							sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
						}
					}
				if (args.length > 1 && !p.hasPermission("realisticmc.remove")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same remove-if-present steps, on Fall-Effect-Worlds.
					List<String> worlds = Main.plugin.getConfig().getStringList("Fall-Effect-Worlds");
					if(worlds.contains(args[1])) {
						worlds.remove(args[1]);
						Main.plugin.getConfig().set("Fall-Effect-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("error-remove-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	

		}
		// Reached only by other command names, an unknown effect name, or a sender refused on
		// TNT-Explosions.
		return true;
	}
}
