package org.solsalix.plugins.pconomy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class pConomyTest {
	/**
	 * A new empty folder for every test, so each test starts without a config file.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** What a new server prints for the console lines, '&' for the colour sign. */
	private String run(String lines) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Autoflush on the stream means every message reaches the buffer before it is read.
		new Server(dir.getRoot(), new PrintStream(b, true, "UTF-8")).run(new BufferedReader(new StringReader(lines)));
		// Swapping the section sign for '&' lets expected text spell grey as "&7" and red as "&c".
		return new String(b.toByteArray(), UTF_8).replace('\u00a7', '&');
	}

	private Path config() { return dir.getRoot().toPath().resolve("pConomy/config.yml"); }

	private String read() throws Exception { return new String(Files.readAllBytes(config()), UTF_8); }

	@Test
	public void enableCopiesDefaultConfigOnlyWhenAbsent() throws Exception {
		assertEquals("[pConomy] enabled\n[pConomy] disabled\n", run("stop\n"));
		assertTrue(Files.exists(config()));
		// Overwriting the copied default and running again shows that enabling leaves an existing
		// file alone.
		Files.write(config(), "players:\n  Ann: 7.5\n".getBytes(UTF_8));
		run("");
		assertEquals("players:\n  Ann: 7.5\n", read());
	}

	@Test
	public void joinOpensAccountAtZeroOnce() throws Exception {
		run("join Ann\n");
		assertEquals("players:\n  Ann: 0.0\n", read());
		run("join Ann\nop Ann\nAnn pconomy set Ann 3\n");
		// The third run shows that rejoining keeps the 3 set in the second run instead of
		// resetting it to zero.
		assertTrue(run("join Ann\nAnn pconomy\n").contains("You have $3.0."));
	}

	@Test
	public void playerSeesOwnBalanceAndUsage() throws Exception {
		assertTrue(run("join Ann\nAnn pconomy\n").contains("[Ann] &7You have $0.0.\n[Ann] &7/pconomy <player/"));
	}

	@Test
	public void playerLooksUpOnlinePlayersOnly() throws Exception {
		// "bob" finds Bob because lookups ignore case, while Zed never joined.
		assertTrue(run("join Ann\njoin Bob\nAnn pconomy bob\nAnn pconomy Zed\n")
				.contains("[Ann] &7bob's balance is $0.0.\n[Ann] &cError: Player not found.\n"));
	}

	@Test
	public void adminAddsRemovesAndSets() throws Exception {
		assertTrue(run("join Ann\njoin Bob\nop Ann\nAnn pconomy add Bob 2.5\nAnn pconomy remove Bob 4\nAnn pconomy set Ann 7\nAnn pconomy set Ann 0\n")
				.contains("[Ann] &7Bob's balance is now $-1.5.\n[Ann] &7Ann's balance is now $7.0.\n[Ann] &7Ann's balance is now $0.0.\n"));
		assertEquals("players:\n  Ann: 0.0\n  Bob: -1.5\n", read());
	}

	@Test
	public void adminMistakes() throws Exception {
		String out = run("join Ann\nop Ann\nAnn pconomy Ann\nAnn pconomy add Zed 1\nAnn pconomy Zed Ann 1\n"
				+"Ann pconomy add Ann x\nAnn pconomy add Ann 0\nAnn pconomy Ann Ann 1\n");
		assertTrue(out.startsWith("[pConomy] enabled\n[Ann] &c/pconomy [<player>/add <player> <amount>/"));
		assertTrue(out.endsWith("]\n[Ann] &cError: Player not found.\n[Ann] &cError: Player not found.\n"
				+"[Ann] &7Ann's balance is $0.0.\n[pConomy] disabled\n"));
	}

	@Test
	public void consoleGetsNoReply() throws Exception {
		// A console sender writes straight to the output, so any reply would show between the two
		// plug-in lines.
		assertEquals("[pConomy] enabled\n[pConomy] disabled\n", run("console pconomy\n"));
	}

	@Test
	public void apiReadsAndChangesBalances() throws Exception {
		run("join Ann\n");
		pConomyAPI api = pConomy.getInstance().getAPI();
		Player ann = Bukkit.getPlayer("Ann");
		api.setBalance("Ann", 5);
		api.addToBalance("Ann", 2.5);
		api.removeFromBalance("Ann", 1);
		assertEquals(6.5, api.getBalance(ann), 0);
		// API changes are saved at once, with 5 + 2.5 - 1 = 6.5 already in the file.
		assertEquals("players:\n  Ann: 6.5\n", read());
		assertTrue(api.hasBalance("Ann", 6.5));
		assertFalse(api.hasBalance("Ann", 6.6));
		pConomy.getInstance().removePlayer(ann);
		assertTrue(api.isRegistered(ann));
		assertEquals(0, api.getBalance("Ann"), 0);
	}
}
