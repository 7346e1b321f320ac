// Stand-in for the Bukkit API (stubs/): only what pConomy calls.
package org.bukkit.command;

/** Whoever sends a command: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);
}
