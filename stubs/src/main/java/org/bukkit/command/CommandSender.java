// Stand-in for the Bukkit API's org.bukkit.command.CommandSender.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
