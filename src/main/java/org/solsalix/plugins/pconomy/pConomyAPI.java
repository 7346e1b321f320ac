package org.solsalix.plugins.pconomy;

import org.bukkit.entity.Player;

public class pConomyAPI {
	public pConomyAPI(pConomy pCo) {}
	
	/**
	 * Gets a player's balance by their Player instance. (Redirect to getBalance(String))
	 * @param player
	 * @return double
	 */
	public double getBalance(Player player) {
		return this.getBalance(player.getName());
	}
	
	/**
	 * Checks if the player has an account. (Redirect to isRegistered(String))
	 * @param player
	 * @return boolean
	 */
	public boolean isRegistered(Player player) {
		return this.isRegistered(player.getName());
	}
	
	/**
	 * Checks if the player has an account.
	 * @param player
	 * @return boolean
	 */
	public boolean isRegistered(String player) {
		// Accounts are keyed by name under the "players." path, so a '.' in a name would nest
		// deeper.
		return pConomy.getInstance().getConfig().contains("players."+player);
	}
	
	/**
	 * Gets a player's balance by their name.
	 * @param player
	 * @return double
	 */
	public double getBalance(String player) {
		// getDouble gives 0 for a missing entry, so unregistered names read as 0.
		return pConomy.getInstance().getConfig().getDouble("players."+player);
	}
	
	/**
	 * Sets a player's balance.
	 * @param player
	 * @param amount
	 */
	public void setBalance(String player, double amount) {
		pConomy.getInstance().getConfig().set("players."+player, amount);
		// Every change is saved to disk at once.
		pConomy.getInstance().saveConfig();
	}

	
	/**
	 * Adds something to a player's balance.
	 * @param player
	 * @param amount
	 */
	public void addToBalance(String player, double amount) {
		// This reads, adds and writes back, for example 10 + 2.5 = 12.5.
		pConomy.getInstance().getConfig().set("players."+player, this.getBalance(player)+amount);
		pConomy.getInstance().saveConfig();
	}
	
	/**
	 * Removes something from a player's balance.
	 * @param player
	 * @param amount
	 */
	public void removeFromBalance(String player, double amount) {
		pConomy.getInstance().getConfig().set("players."+player, this.getBalance(player)-amount);
		pConomy.getInstance().saveConfig();
	}
	
	/**
	 * Checks if a player's balance is >= a specified amount.
	 * @param playername
	 * @param amount
	 * @return boolean
	 */
	public boolean hasBalance(String playername, double amount) {
		// The comparison is inclusive, so a balance of 5 passes for an amount of 5.
		if (this.getBalance(playername) >= amount) { return true; }
		return false;
	}
}
