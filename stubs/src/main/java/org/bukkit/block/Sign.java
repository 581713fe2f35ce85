// Stand-in for the Bukkit API's org.bukkit.block.Sign.
package org.bukkit.block;

public interface Sign extends BlockState {
	/** Line 0 to 3; an empty line is "". */
	String getLine(int index);
}
