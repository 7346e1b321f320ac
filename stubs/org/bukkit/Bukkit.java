// Stand-in for the Bukkit API (stubs/): only what pConomy calls.
package org.bukkit;

import org.bukkit.entity.Player;

/** Static access to the running stand-in server. */
public final class Bukkit {
	static Server server;

	public static Player getPlayer(String name) { return server.getPlayer(name); }
}
