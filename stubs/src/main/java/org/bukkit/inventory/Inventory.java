// Stand-in for the Bukkit API's org.bukkit.inventory.Inventory: titled slots of items.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	protected final ItemStack[] items;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	/** The item in that slot, or null. */
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
