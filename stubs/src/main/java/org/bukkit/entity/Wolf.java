// Stand-in for the Bukkit API's org.bukkit.entity.Wolf.
package org.bukkit.entity;

public interface Wolf extends Ageable {
}
