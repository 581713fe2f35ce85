// Stand-in for Factions' com.massivecraft.factions.Faction: a tag and its allies.
package com.massivecraft.factions;

import java.util.HashSet;
import java.util.Set;

import com.massivecraft.factions.struct.Relation;

/**
 * Gives MEMBER for this faction's players, ALLY for allied factions' players, otherwise NEUTRAL.
 */
public class Faction {
	private final String tag;
	private final Set<Faction> allies = new HashSet<Faction>();

	Faction(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/** Both factions become allies. */
	public void ally(Faction other) {
		allies.add(other);
		other.allies.add(this);
	}

	public Relation getRelationTo(FPlayer other) {
		if (other.getFaction() == this) {
			return Relation.MEMBER;
		}
		return allies.contains(other.getFaction()) ? Relation.ALLY : Relation.NEUTRAL;
	}
}
