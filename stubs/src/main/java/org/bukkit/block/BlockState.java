// Stand-in for the Bukkit API's org.bukkit.block.BlockState: what a block holds besides its type.
package org.bukkit.block;

public interface BlockState {
}
