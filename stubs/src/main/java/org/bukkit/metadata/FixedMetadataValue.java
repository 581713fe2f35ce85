// Stand-in for the Bukkit API's org.bukkit.metadata.FixedMetadataValue: a value a plug-in attaches.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
	private final Plugin owner;
	private final Object value;

	public FixedMetadataValue(Plugin owner, Object value) {
		this.owner = owner;
		this.value = value;
	}
}
