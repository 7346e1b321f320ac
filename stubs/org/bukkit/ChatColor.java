// Stand-in for the Bukkit API (stubs/): only what pConomy calls.
package org.bukkit;

/** Chat colours, printed as their colour codes. */
public enum ChatColor {
	GRAY, RED;

	@Override
	public String toString() { return this == GRAY ? "\u00a77" : "\u00a7c"; }
}
