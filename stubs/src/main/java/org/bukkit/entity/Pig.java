// Stand-in for the Bukkit API's org.bukkit.entity.Pig.
package org.bukkit.entity;

public interface Pig extends Ageable {
}
