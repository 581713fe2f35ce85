// Stand-in for Factions' com.massivecraft.factions.FPlayers: every player's faction membership, and
// the factions by tag. A player starts in the Wilderness, which is no faction.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FPlayers {
	private static FPlayers instance = new FPlayers();

	private final Faction wilderness = new Faction("Wilderness");
	private final Map<String, FPlayer> players = new HashMap<String, FPlayer>();
	private final Map<String, Faction> factions = new HashMap<String, Faction>();

	public static FPlayers getInstance() {
		return instance;
	}

	/** Forgets every player and faction, for a server that starts anew. */
	public static void reset() {
		instance = new FPlayers();
	}

	public FPlayer getByPlayer(Player player) {
		FPlayer fplayer = players.get(player.getName());
		if (fplayer == null) {
			fplayer = new FPlayer(wilderness);
			players.put(player.getName(), fplayer);
		}
		return fplayer;
	}

	/** The faction with that tag, made on first use. */
	public Faction getByTag(String tag) {
		Faction faction = factions.get(tag);
		if (faction == null) {
			faction = new Faction(tag);
			factions.put(tag, faction);
		}
		return faction;
	}
}
