// Stand-in for a Bukkit server (stubs/): loads the plug-in named in plugin.yml and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final PrintStream out;
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	/** Creates the plug-in's main class, gives it the data folder plugins/<name> and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Logger log = Logger.getLogger("Minecraft");
		for (Handler h : log.getHandlers()) { log.removeHandler(h); }
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			@Override public void publish(LogRecord r) { out.println(r.getMessage()); }
			@Override public void flush() {}
			@Override public void close() {}
		});
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/** The online player of that name, any case, else null. */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	/** Reads "join <name>", "op <name>" and "<name|console> <command> [args]" up to "stop", then disables. */
	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split("\\s+");
			if (w.length < 2) {
				out.println("Unknown command.");
			} else if (w[0].equals("join")) {
				players.put(w[1].toLowerCase(), new Player(w[1], out, ops));
				pluginManager.callEvent(new PlayerJoinEvent(getPlayer(w[1])));
			} else if (w[0].equals("op")) {
				ops.add(w[1].toLowerCase());
			} else if (commands.containsKey(w[1].toLowerCase())) {
				CommandSender cs = w[0].equals("console") ? out::println : getPlayer(w[0]);
				// A false from onCommand sends the command's usage.
				if (!plugin.onCommand(cs, new Command(), w[1], Arrays.copyOfRange(w, 2, w.length))) {
					cs.sendMessage((String) commands.get(w[1].toLowerCase()).get("usage"));
				}
			} else {
				out.println("Unknown command.");
			}
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
