// Stand-in for the Bukkit API's org.bukkit.Server, implemented by the stand-in CraftServer.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	/** The loaded world of that name, or null. */
	World getWorld(String name);

	Player[] getOnlinePlayers();
}
