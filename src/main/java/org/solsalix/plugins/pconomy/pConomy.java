package org.solsalix.plugins.pconomy;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class pConomy extends JavaPlugin implements Listener {
	static final Logger log = Logger.getLogger("Minecraft");
	private static pConomy instance;
	public pConomy() { instance = this; }
	public static pConomy getInstance() { return instance; }
	
	@Override
	public void onEnable() {
		log.info("[pConomy] enabled");
		// The bundled default config is copied out only when config.yml is absent. Balances live
		// under "players." in that same file.
		File f = new File(getDataFolder(), "config.yml");
		if (!f.exists()) { this.saveDefaultConfig(); }
		// Registering this class as a listener is what lets onPlayerJoin receive join events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() { log.info("[pConomy] disabled"); }
	
	/**
	 * Gets the pConomyAPI from the pConomy class.
	 * @return pConomyAPI
	 */
	public pConomyAPI getAPI() { return new pConomyAPI(this); }
	
	/**
	 * Adds a player to the player list.
	 * @param player
	 */
	public void addPlayer(Player player) {
		this.getAPI().setBalance(player.getName(), 0D);
	}
	
	/**
	 * Resets a player's balance to zero.
	 * @param player
	 */
	public void removePlayer(Player player) {
		// The account entry is kept at zero rather than deleted, so isRegistered stays true
		// afterwards.
		this.getAPI().setBalance(player.getName(), 0D);
	}
	
	/**
	 * Checks if the player joining has no account, and if so, creates one for them.
	 * @param evt
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent evt) {
		Player player = evt.getPlayer();
		// Only players without an entry get one, so a returning player's balance is kept.
		if (!this.getAPI().isRegistered(player)) {
			this.addPlayer(player);
		}
	}
	
	/**
	 * The command labeled "pconomy".
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] arg) {
		if (lbl.equalsIgnoreCase("pconomy")) {
			// Non-player senders get no reply, but the command still counts as handled.
			if (!(cs instanceof Player)) { return true; }
			Player player = (Player) cs;
			
			// /pconomy
			if (arg.length == 0) {
				cs.sendMessage(ChatColor.GRAY+"You have $"+this.getAPI().getBalance(player)+".");
				cs.sendMessage(ChatColor.GRAY+"/pconomy <player/add <amount>/remove <amount>/set <amount>");
				return true;
			}
			
			// /pconomy <player>
			else if (!player.hasPermission("pconomy.admin")) {
				// Senders without pconomy.admin can only look up a balance, with arg[0] as the
				// player name.
				Player p = Bukkit.getPlayer(arg[0]);
				if (p == null) {
					player.sendMessage(ChatColor.RED+"Error: Player not found.");
					return true;
				}
				cs.sendMessage(ChatColor.GRAY+arg[0]+"'s balance is $"+this.getAPI().getBalance(p)+".");
				return true;
			}
			
			// /pconomy (add/remove/set) <player> <amount>
			else {
				
				// If the command is formatted incorrectly.
				if (arg.length < 3) {
					// Admins need all three arguments, even for the lookup branch below.
					cs.sendMessage(ChatColor.RED+"/pconomy [<player>/add <player> <amount>/remove <player> <amount>/set <player> <amount>]");
					return true;
				}
				
				// If the player specified is not a valid player.
				Player p = Bukkit.getPlayer(arg[1]);
				if (p == null) {
					cs.sendMessage(ChatColor.RED+"Error: Player not found.");
					return true;
				}
				
				// Gets the amount the admin wants to add/remove/set.
				double amount = 0D;
				// Text that doesn't parse ends the command with no message. Negative values parse
				// and pass through.
				try { amount = Double.parseDouble(arg[2]); }
				catch (Exception ex) { return true; }
				
				// Adding or removing zero has no point.
				if (amount == 0D && !arg[0].equalsIgnoreCase("set")) { return true; }
				
				// /pconomy add <player> <amount>
				if (arg[0].equalsIgnoreCase("add")) {
					this.getAPI().addToBalance(p.getName(), amount);
					cs.sendMessage(ChatColor.GRAY+p.getName()+"'s balance is now $"+this.getAPI().getBalance(p)+".");
					return true;
				}
				
				// /pconomy remove <player> <amount>
				else if (arg[0].equalsIgnoreCase("remove")) {
					// There is no floor, so a balance of 5 minus 8 becomes -3.
					this.getAPI().removeFromBalance(p.getName(), amount);
					cs.sendMessage(ChatColor.GRAY+p.getName()+"'s balance is now $"+this.getAPI().getBalance(p)+".");
					return true;
				}
				
				// /pconomy set <player> <amount>
				else if (arg[0].equalsIgnoreCase("set")) {
					this.getAPI().setBalance(p.getName(), amount);
					cs.sendMessage(ChatColor.GRAY+p.getName()+"'s balance is now $"+this.getAPI().getBalance(p)+".");
					return true;
				}
				
				// pconomy [player]
				else {
					// Reached when arg[0] is not add, remove or set, so arg[0] is taken as a
					// player name.
					Player pl = Bukkit.getPlayer(arg[0]);
					if (pl == null) {
						player.sendMessage(ChatColor.RED+"Error: Player not found.");
						return true;
					}
					cs.sendMessage(ChatColor.GRAY+pl.getName()+"'s balance is $"+this.getAPI().getBalance(pl)+".");
					return true;
				}
			}
		}
		// Returning false for other labels lets Bukkit show the command's usage.
		return false;
	}
}
