// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	// Stand-in server only: what a server hands the plug-in before onEnable.
	public final void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	// The same object on each call: the data folder's config.yml over the jar's.
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			FileConfiguration defaults = new FileConfiguration();
			try (InputStream file = configFile.exists() ? Files.newInputStream(configFile.toPath()) : null;
					InputStream jar = getResource("config.yml")) {
				if (file != null) {
					config.load(file);
				}
				if (jar != null) {
					defaults.load(jar);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			config.setDefaults(defaults);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Copies the jar's config.yml to the data folder when none is there yet.
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream jar = getResource("config.yml")) {
				Files.copy(jar, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}
}
