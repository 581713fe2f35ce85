// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin: a plug-in's main class, with its
// data folder, its config.yml and the commands of its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;
	private Map<String, Map<String, Object>> commands;
	private FileConfiguration config;

	final void init(Server running, String pluginName, File folder, Map<String, Map<String, Object>> pluginCommands) {
		server = running;
		name = pluginName;
		dataFolder = folder;
		commands = pluginCommands;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	/** Loads config.yml from the data folder on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public boolean hasCommand(String label) {
		return commands != null && commands.containsKey(label.toLowerCase());
	}

	/** The usage line of one of this plug-in's commands, or null. */
	public String getUsage(String label) {
		Map<String, Object> command = commands.get(label.toLowerCase());
		return command == null || command.get("usage") == null ? null : String.valueOf(command.get("usage"));
	}
}
