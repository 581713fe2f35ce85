// Plain stand-in for CraftBukkit v1_7_R4's CraftServer, the Minecraft server itself: it loads plug-in
// jars, keeps worlds, players, the economy (Vault), WorldGuard and the factions, and advances time
// only when told to. Everything a player sees is printed.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.SimpleEconomy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.scheduler.CraftScheduler;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

import com.massivecraft.factions.FPlayers;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class CraftServer implements Server {
	private final File pluginsDir;
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final CraftScheduler scheduler;
	private final ServicesManager servicesManager = new ServicesManager();
	private final SimpleEconomy economy = new SimpleEconomy();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
	private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
	private final List<CraftPlayer> online = new ArrayList<CraftPlayer>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private int lastEntityId;

	/** A new server, with its plug-ins' data folders in pluginsDir, printing to out. */
	public CraftServer(File pluginsDir, PrintStream out) {
		this.pluginsDir = pluginsDir;
		this.out = out;
		pluginManager = new PluginManager(out);
		scheduler = new CraftScheduler(out);
		Bukkit.setServer(this);
		FPlayers.reset();
		// Unlike CraftBukkit, which has no economy or region protection of its own, this registers
		// a Vault economy and a WorldGuard plug-in.
		servicesManager.register(Economy.class, economy);
		pluginManager.addPlugin("WorldGuard", new WorldGuardPlugin());
		createWorld("world");
	}

	/** Reads the jar's plugin.yml, creates its main class and enables it. */
	public void loadPlugin(File jar) throws IOException, ReflectiveOperationException {
		JavaPlugin plugin = JavaPluginLoader.load(jar, pluginsDir, this);
		plugins.add(plugin);
		pluginManager.addPlugin(plugin.getName(), plugin);
		plugin.onEnable();
		out.println("Enabled " + plugin.getName());
	}

	public void shutdown() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		out.println("Server stopped");
	}

	public PrintStream getOutput() {
		return out;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public SimpleEconomy getEconomy() {
		return economy;
	}

	@Override
	public CraftWorld getWorld(String name) {
		return worlds.get(name);
	}

	/** The world of that name, made on first use. */
	public CraftWorld createWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new CraftWorld(this, name));
		}
		return worlds.get(name);
	}

	public List<CraftWorld> getWorlds() {
		return new ArrayList<CraftWorld>(worlds.values());
	}

	public int nextEntityId() {
		return ++lastEntityId;
	}

	@Override
	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	/** A player who has joined once, or null. */
	public CraftPlayer getPlayer(String name) {
		return players.get(name);
	}

	/** The player joins in "world" at 0 64 0. */
	public void join(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new CraftPlayer(name, out));
		}
		CraftPlayer player = players.get(name);
		if (player.isOnline()) {
			return;
		}
		player.setOnline(true);
		online.add(player);
		CraftWorld world = createWorld("world");
		// Unlike CraftBukkit, the join line is fixed and printed before PlayerJoinEvent, and a
		// returning player lands at 0 64 0 in world rather than where they left.
		player.spawnIn(world, new Location(world, 0, 64, 0), nextEntityId());
		out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		player.closeInventory();
		player.remove();
		player.setOnline(false);
		online.remove(player);
		out.println(player.getName() + " left the game");
	}

	/** A player types /LABEL ARGS; a plug-in that answers false sends the command's usage. */
	public void dispatch(CraftPlayer player, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0];
		// Unlike CraftBukkit, there are no built-in commands such as /help, and the first loaded
		// plug-in declaring the label takes it.
		for (JavaPlugin plugin : plugins) {
			if (!plugin.hasCommand(label)) {
				continue;
			}
			boolean done;
			try {
				done = plugin.onCommand(player, new Command(label.toLowerCase()), label,
						Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				player.sendMessage("An internal error occurred while attempting to perform this command");
				out.println("Exception in command /" + label + ": " + e);
				return;
			}
			String usage = plugin.getUsage(label);
			if (!done && usage != null) {
				for (String line : usage.replace("<command>", label).split("\n")) {
					player.sendMessage(line);
				}
			}
			return;
		}
		player.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** One tick of time: the scheduled tasks, then the players' effects. */
	public void tick() {
		scheduler.tick();
		for (CraftPlayer player : new ArrayList<CraftPlayer>(online)) {
			player.tickEffects();
		}
	}

	/** An entity hits another: when not cancelled the damage is taken, and at 0 health it dies. */
	public void hit(Entity damager, CraftEntity target, double damage) {
		// Unlike CraftBukkit, the damage amount is not given to this event, so listeners cannot
		// change it.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("hit cancelled");
			return;
		}
		boolean dead = target.damage(damage, damager);
		out.println("hit: " + target.getHealth() + "/" + target.getMaxHealth() + " health left");
		if (!dead) {
			return;
		}
		if (target instanceof CraftPlayer) {
			pluginManager.callEvent(new PlayerDeathEvent((Player) target));
			// Unlike the real server, a dead player is healed at once where they stand, with no
			// respawn step.
			target.setHealth(target.getMaxHealth());
			out.println(((Player) target).getName() + " died and respawned");
		} else {
			pluginManager.callEvent(new EntityDeathEvent(target));
			target.remove();
			out.println("#" + target.getEntityId() + " died");
		}
	}
}
