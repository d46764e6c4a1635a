/*
 * Handles two commands. For rmcadd it takes an effect name and a world name from the arguments,
 * loads the matching string list of world names from the plugin config, appends the world if it is
 * not already listed, writes the list back and saves the config, then replies with a message from
 * the config. For rmchelp it prints help lines taken from the config. All messages and lists come
 * from Main.plugin's configuration, so Main.plugin must already be set when this class is
 * constructed, because the field initialiser reads its config.
 */
package com.cyrovex.realisticmc;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

//Configuration add worlds
public class ConfigurationAdd implements CommandExecutor {
	/**
	 * Read once when the executor is constructed; the method below calls Main.plugin.getConfig()
	 * afresh on each use instead of reading this field.
	 */
	FileConfiguration config = Main.plugin.getConfig();
	/**
	 * Dispatches on cmd.getName(), the registered command name, so an alias reaches the same
	 * branch as the main name. It returns true on every path, including unknown commands and
	 * unknown effect names, so Bukkit never shows the command's usage text. All feedback comes
	 * from config messages whose '&' colour codes are turned into the '§' codes Minecraft renders.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand( CommandSender sender, Command cmd,  String label,  String[] args) {
		if (cmd.getName().equalsIgnoreCase("rmcadd")) {

			//Setting variable p to the player, console or command block that executed the command
			CommandSender p = sender;

			//Check Arguments
			if (args.length == 0) {
				// With no arguments there is no effect name to look up, so the sender gets either
				// the prompt for one or the no-permission message, and the method returns before
				// args[0] is read.
				if (p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("need-effect-name").replaceAll("&", "§"));
				}else 
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				return true;
			} 

			//TNT Explosions Args
			if (args[0].equalsIgnoreCase("TNT-Explosions")) {
				// TNT-Explosions checks permission first and the argument count second, while the
				// other effects check the count first; in each case the sender sees the same
				// messages.
				if (p.hasPermission("realisticmc.add")) {
					// Only the effect name was given: the prompt is sent, the loop below runs zero
					// times because it starts at index 1, and the branch returns true.
					if (args.length == 1) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}
					// Example: for '/rmcadd tnt-explosions world_nether' args is [tnt-explosions,
					// world_nether], the effect matches ignoring case, the loop runs once, and
					// world_nether is appended to TNT-Explosions-Worlds unless it is already
					// there.
					for (int i = 1; i < args.length; i++) {
						// The list is fetched from the live config and, once changed, written back
						// with set(); the change reaches config.yml on disk only through
						// saveConfig().
						List<String> worlds = Main.plugin.getConfig().getStringList("TNT-Explosions-Worlds");
						// contains uses String.equals, so world names match case-sensitively:
						// 'World' and 'world' count as different entries. This check keeps the
						// command from adding a name that is already listed.
						if(worlds.contains(args[1])) {
							// %world% in the message text is replaced with the world name as
							// typed, after the colour codes are converted.
							sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
						}else {
							worlds.add(args[1]);
							Main.plugin.getConfig().set("TNT-Explosions-Worlds", worlds);
							// Saving on each addition means the change survives a restart without
							// a separate save step.
							Main.plugin.saveConfig();
							sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
						}
					} return true;
				}else {
					// Without permission this branch sends the message and falls out of the
					// if-else chain to the final return true.
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				}	

			}	
			//Falling Blocks Args
			else if (args[0].equalsIgnoreCase("Falling-Blocks")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					}
				}
				// Covers the case the block above leaves open: a world name was given but the
				// sender lacks realisticmc.add, so nothing is written and the method returns at
				// once.
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same add-if-absent steps as the TNT-Explosions branch, applied to the
					// Falling-Blocks-Worlds list.
					List<String> worlds = Main.plugin.getConfig().getStringList("Falling-Blocks-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("Falling-Blocks-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//DeadTrees Args

			else if (args[0].equalsIgnoreCase("Dead-Trees")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else 
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
				}
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Each effect keeps its own list under a key made of the effect name as
					// written in its branch plus '-Worlds', here Dead-Trees-Worlds.
					List<String> worlds = Main.plugin.getConfig().getStringList("Dead-Trees-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("Dead-Trees-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//RealisticTrees Args

			else if (args[0].equalsIgnoreCase("RealisticTrees")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					}
				}
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// The key is RealisticTrees-Worlds, with no hyphen inside the effect name, so
					// the typed first argument must be RealisticTrees in any letter case.
					List<String> worlds = Main.plugin.getConfig().getStringList("RealisticTrees-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("RealisticTrees-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	



			//Tornado Args

			else if (args[0].equalsIgnoreCase("Tornado")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					}
				}
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Tornado-Worlds is the list the tornado command checks before it spawns a
					// tornado, so adding a world here lets players use that command there.
					List<String> worlds = Main.plugin.getConfig().getStringList("Tornado-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("Tornado-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//Fall Effect Args

			else if (args[0].equalsIgnoreCase("Fall-Effect")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					}
				}
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Same add-if-absent steps, applied to the Fall-Effect-Worlds list.
					List<String> worlds = Main.plugin.getConfig().getStringList("Fall-Effect-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("Fall-Effect-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	
			//Blood Effects Args

			else if (args[0].equalsIgnoreCase("Blood-Effects")) {
				if (args.length == 1) {
					if (p.hasPermission("realisticmc.add")) {
						sender.sendMessage(Main.plugin.getConfig().getString("need-world-name").replaceAll("&", "§"));
					}else {
						sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					}
				}
				if (args.length > 1 && !p.hasPermission("realisticmc.add")) {
					sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					// Last effect branch; any other first argument matches nothing above and gets
					// no reply.
					List<String> worlds = Main.plugin.getConfig().getStringList("Blood-Effects-Worlds");
					if(worlds.contains(args[1])) {
						sender.sendMessage(Main.plugin.getConfig().getString("already-added-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}else {
						worlds.add(args[1]);
						Main.plugin.getConfig().set("Blood-Effects-Worlds", worlds);
						Main.plugin.saveConfig();
						sender.sendMessage(Main.plugin.getConfig().getString("add-world").replaceAll("&", "§").replaceAll("%world%", args[1]));
					}
				} return true;
			}	



		}else if (cmd.getName().equalsIgnoreCase("rmchelp")) {
			CommandSender p = sender;
			// The help lines need realisticmc.help, a separate permission from realisticmc.add.
			if (p.hasPermission("realisticmc.help")) {
				//Check Arguments
				if (args.length == 0) {
					// help-list-line1 is sent only when rmchelp has no arguments, while the keys
					// help-list-line2 to help-list-line8 are sent either way, so '/rmchelp x'
					// shows the list without its first line.
					sender.sendMessage(Main.plugin.getConfig().getString("help-list-line1").replaceAll("&", "§"));
										
				}
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line2").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line3").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line4").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line5").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line6").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line7").replaceAll("&", "§"));
				sender.sendMessage(Main.plugin.getConfig().getString("help-list-line8").replaceAll("&", "§"));
			}else {
				sender.sendMessage(Main.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
			}		

		
		}	
		// Reached by rmchelp, by a sender refused on TNT-Explosions, and by any unmatched effect
		// name.
		return true;	

	}
}
