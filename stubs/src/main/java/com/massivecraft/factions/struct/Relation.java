// Stand-in for Factions' com.massivecraft.factions.struct.Relation.
package com.massivecraft.factions.struct;

public enum Relation {
	MEMBER, ALLY, NEUTRAL
}
