// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
