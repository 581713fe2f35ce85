// Stand-in for the Bukkit API's org.bukkit.entity.Ocelot.
package org.bukkit.entity;

public interface Ocelot extends Ageable {
}
