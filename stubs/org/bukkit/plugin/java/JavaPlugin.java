// Stand-in for the Bukkit API (stubs/): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server once it has created the plug-in. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() { return server; }

	public File getDataFolder() { return dataFolder; }

	/** config.yml in the data folder, read on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			if (file().exists()) { handle(true); }
		}
		return config;
	}

	public void saveConfig() { handle(false); }

	/** Copies the jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		if (file().exists()) { return; }
		dataFolder.mkdirs();
		try { Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()); }
		catch (Exception ex) { throw new IllegalStateException(ex); }
	}

	private File file() { return new File(dataFolder, "config.yml"); }

	private void handle(boolean load) {
		try {
			FileHandler h = new FileHandler(getConfig());
			if (load) { h.load(file()); } else { h.save(file()); }
		} catch (Exception ex) { throw new IllegalStateException(ex); }
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] arg) { return false; }
}
