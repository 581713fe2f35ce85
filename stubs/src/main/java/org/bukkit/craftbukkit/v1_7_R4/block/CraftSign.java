// Plain stand-in for CraftBukkit v1_7_R4's CraftBlock and CraftSign: a wall sign with its lines.
package org.bukkit.craftbukkit.v1_7_R4.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class CraftSign implements Block, Sign {
	private final String[] lines = {"", "", "", ""};

	public CraftSign(String... text) {
		System.arraycopy(text, 0, lines, 0, Math.min(text.length, lines.length));
	}

	@Override
	public Material getType() {
		return Material.WALL_SIGN;
	}

	@Override
	public BlockState getState() {
		return this;
	}

	@Override
	public String getLine(int index) {
		return lines[index];
	}
}
