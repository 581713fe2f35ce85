package me.IxviTra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_7_R4.Console;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server with the plug-in built in target/classes, loaded as the server loads a jar:
 * plugin.yml, then me.IxviTra.Main, then onEnable. Each test gets a server and a data folder of its
 * own.
 */
class PetServer {
	static final String SHOP = "-= §cPet§r =-";

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final CraftServer server;
	private final Console console;

	/** The players named are online before the plug-in is enabled, so they have no LoHa key. */
	PetServer(Path pluginsDir, String... online) throws Exception {
		server = new CraftServer(pluginsDir.toFile(), new PrintStream(printed, true, "UTF-8"));
		for (String player : online) {
			server.join(player);
		}
		server.loadPlugin(new File("target/classes"));
		console = new Console(server);
	}

	/** Types the lines at the console; returns what they printed, which holds no error. */
	String run(String... lines) {
		int from = printed.size();
		for (String line : lines) {
			console.execute(line);
		}
		String out = new String(printed.toByteArray(), from, printed.size() - from, StandardCharsets.UTF_8);
		if (out.contains("Exception") || out.contains("Cannot do")) {
			throw new AssertionError(out);
		}
		return out;
	}

	/** The player joins with that much money and buys a pet at the sign for that type. */
	String buy(String player, double money, String type) {
		return run("join " + player, "money " + player + " " + money, "sign " + player + " " + SHOP + "|§d" + type);
	}

	/** The entities line of the player's pet, or null. */
	String pet(String owner) {
		for (String line : run("entities").split("\n")) {
			if (line.endsWith("metadata [" + owner + "]")) {
				return line;
			}
		}
		return null;
	}

	/** The #ID of the player's pet. */
	String petId(String owner) {
		return pet(owner).split(" ")[0];
	}

	String config(String key) {
		return ((JavaPlugin) server.getPluginManager().getPlugin("Pets")).getConfig().getString(key);
	}
}
