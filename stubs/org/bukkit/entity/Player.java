// Stand-in for the Bukkit API (stubs/): an online player of the stand-in server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> ops;

	public Player(String name, PrintStream out, Set<String> ops) {
		this.name = name;
		this.out = out;
		this.ops = ops;
	}

	public String getName() { return name; }

	/** Printed as "[name] message". */
	@Override
	public void sendMessage(String message) { out.println("["+name+"] "+message); }

	/** Only ops hold a permission, as for one declared "default: op". */
	public boolean hasPermission(String permission) { return ops.contains(name.toLowerCase()); }
}
