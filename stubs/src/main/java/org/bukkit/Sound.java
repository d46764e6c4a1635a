// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit;

// The names of Bukkit's Sound enum for 1.9 to 1.12 that config.yml uses.
public enum Sound {
	ENTITY_LIGHTNING_THUNDER, WEATHER_RAIN
}
