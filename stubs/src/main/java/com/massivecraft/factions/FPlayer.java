// Stand-in for Factions' com.massivecraft.factions.FPlayer: one player's membership.
package com.massivecraft.factions;

public class FPlayer {
	private final Faction wilderness;
	private Faction faction;

	FPlayer(Faction wilderness) {
		this.wilderness = wilderness;
		this.faction = wilderness;
	}

	public boolean hasFaction() {
		return faction != wilderness;
	}

	/** Never null: the Wilderness for a player without a faction. */
	public Faction getFaction() {
		return faction;
	}

	public void setFaction(Faction joined) {
		faction = joined;
	}
}
