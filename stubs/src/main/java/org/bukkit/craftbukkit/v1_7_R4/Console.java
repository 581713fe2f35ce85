// Plain stand-in for the Minecraft server's console: starts the stand-in server with the plug-in jars
// named on the command line, then reads one action a line from standard input and prints what
// happens. See the README for the verbs.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.block.CraftSign;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import com.massivecraft.factions.FPlayers;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class Console {
	private final CraftServer server;
	private final PrintStream out;

	public Console(CraftServer server) {
		this.server = server;
		this.out = server.getOutput();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		CraftServer server = new CraftServer(new File("plugins"), out);
		for (String jar : args) {
			server.loadPlugin(new File(jar));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.execute(line)) {
			continue;
		}
		server.shutdown();
	}

	/** Carries out one line; false for stop. */
	public boolean execute(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w.length > 1 && w[1].startsWith("/")) {
				server.dispatch(player(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
				return true;
			}
			return verb(line, w);
		} catch (RuntimeException e) {
			out.println("Cannot do \"" + line + "\": " + e.getMessage());
			return true;
		}
	}

	private boolean verb(String line, String[] w) {
		switch (w[0]) {
		case "":
			break;
		case "join":
			server.join(w[1]);
			break;
		case "quit":
			server.quit(player(w[1]));
			break;
		case "money":
			server.getEconomy().depositPlayer(player(w[1]), Double.parseDouble(w[2]));
			out.println(w[1] + " has " + server.getEconomy().getBalance(player(w[1])));
			break;
		case "perm":
			player(w[1]).grant(w[2]);
			break;
		case "hold":
			player(w[1]).getInventory().setItemInHand(new ItemStack(Material.valueOf(w[2].toUpperCase()),
					w.length > 3 ? Integer.parseInt(w[3]) : 1, w.length > 4 ? Short.parseShort(w[4]) : 0));
			break;
		case "give":
			give(player(w[1]).getInventory(),
					new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3])));
			break;
		case "use":
			call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_AIR, null));
			break;
		case "eat":
			eat(player(w[1]));
			break;
		case "sign":
			call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK,
					new CraftSign(line.trim().split("\\s+", 3)[2].split("\\|"))));
			break;
		case "click":
			click(player(w[1]), Integer.parseInt(w[2]));
			break;
		case "tp":
			player(w[1]).setLocation(new Location(server.createWorld(w[2]), Double.parseDouble(w[3]),
					Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			break;
		case "hit":
			server.hit(entity(w[1]), entity(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 1);
			break;
		case "target":
			report("target", call(new EntityTargetEvent(entity(w[1]), player(w[2]))));
			break;
		case "burn":
			report("burn", call(new EntityCombustEvent(entity(w[1]))));
			break;
		case "tame":
			report("tame", call(new EntityTameEvent(entity(w[1]))));
			break;
		case "faction":
			FPlayers.getInstance().getByPlayer(player(w[1])).setFaction(FPlayers.getInstance().getByTag(w[2]));
			break;
		case "ally":
			FPlayers.getInstance().getByTag(w[1]).ally(FPlayers.getInstance().getByTag(w[2]));
			break;
		case "region":
			region(w);
			break;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.tick();
			}
			break;
		case "entities":
			for (CraftWorld world : server.getWorlds()) {
				for (Object entity : world.getLivingEntities()) {
					if (!(entity instanceof CraftPlayer)) {
						out.println(entity);
					}
				}
			}
			break;
		case "player":
			out.println(player(w[1]) + " balance " + server.getEconomy().getBalance(player(w[1])));
			break;
		case "stop":
			return false;
		default:
			out.println("Unknown verb: " + w[0]);
		}
		return true;
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.getPlayer(name);
		if (player == null || !player.isOnline()) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** A player by name, or a living entity by #ID. */
	private CraftEntity entity(String who) {
		if (!who.startsWith("#")) {
			return player(who);
		}
		for (CraftWorld world : server.getWorlds()) {
			for (Object entity : world.getLivingEntities()) {
				if (("#" + ((CraftEntity) entity).getEntityId()).equals(who)) {
					return (CraftEntity) entity;
				}
			}
		}
		throw new IllegalArgumentException("no entity " + who);
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private void report(String what, Event event) {
		out.println(what + (event.isCancelled() ? " cancelled" : " allowed"));
	}

	/** Eats what is in hand: one item is used unless the event is cancelled. */
	private void eat(CraftPlayer player) {
		ItemStack food = player.getItemInHand();
		// Unlike the real server, eating here takes no time and changes no food level or effects;
		// only the stack in hand shrinks by one.
		if (!call(new PlayerItemConsumeEvent(player)).isCancelled()) {
			food.setAmount(food.getAmount() - 1);
			if (food.getAmount() <= 0) {
				player.getInventory().setItemInHand(null);
			}
		}
	}

	/** Puts the stack in the first empty slot after the hand. */
	private void give(Inventory inventory, ItemStack item) {
		for (int slot = 1; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) == null) {
				inventory.setItem(slot, item);
				return;
			}
		}
		throw new IllegalArgumentException("the inventory is full");
	}

	private void click(CraftPlayer player, int slot) {
		if (player.getOpenInventory() == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		report("click", call(new InventoryClickEvent(player, player.getOpenInventory(), slot)));
	}

	private void region(String[] w) {
		StateFlag flag = DefaultFlag.INVINCIBILITY;
		if (!flag.getName().equalsIgnoreCase(w[8])) {
			throw new IllegalArgumentException("unknown flag " + w[8]);
		}
		ProtectedCuboidRegion region = new ProtectedCuboidRegion(
				new double[] {Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])},
				new double[] {Double.parseDouble(w[5]), Double.parseDouble(w[6]), Double.parseDouble(w[7])});
		region.setFlag(flag, StateFlag.State.valueOf(w[9].toUpperCase()));
		WGBukkit.getPlugin().getRegionManager(server.createWorld(w[1])).addRegion(region);
	}
}
