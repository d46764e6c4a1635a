// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
