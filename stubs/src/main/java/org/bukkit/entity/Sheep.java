// Stand-in for the Bukkit API's org.bukkit.entity.Sheep.
package org.bukkit.entity;

public interface Sheep extends Ageable {
}
