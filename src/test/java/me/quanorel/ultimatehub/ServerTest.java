package me.quanorel.ultimatehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.commands.CMD;
import me.quanorel.ultimatehub.particles.partigui.particlesmenu;
import me.quanorel.ultimatehub.ultimatevisibility.UltimateVisibilityManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a fresh run folder with the plugin as built (target/classes, laid out as its
 * jar), loaded from its plugin.yml and enabled; players then act through the server's actions.
 */
abstract class ServerTest {
	@TempDir
	File folder;
	Server server;
	ByteArrayOutputStream console;

	@BeforeEach
	void start() throws Exception {
		// The plugin's static lists outlive a server; each test starts with them empty.
		UH.countdown.clear();
		UH.gadgets.clear();
		UH.staffchat.clear();
		UH.chattoggled.clear();
		UH.particlesallowed.clear();
		CMD.vanished.clear();
		CMD.flyp.clear();
		particlesmenu.particlesactive.clear();
		UltimateVisibilityManager.hide.clear();
		boot();
	}

	/** A server on the same run folder, as after a restart. */
	void boot() throws Exception {
		console = new ByteArrayOutputStream();
		server = new Server(folder, new PrintStream(console, true, "UTF-8"));
		server.loadPlugin(new File("target/classes").getAbsoluteFile());
		server.enablePlugins();
	}

	void restart() throws Exception {
		server.disablePlugins();
		boot();
	}

	@AfterEach
	void stop() {
		server.disablePlugins();
		assertEquals(new ArrayList<Throwable>(), server.errors(), "the plugin threw into the server");
	}

	File dataFile(String name) {
		return new File(folder, "plugins/UltimateHub/" + name);
	}

	YamlConfiguration onDisk(String name) {
		return YamlConfiguration.loadConfiguration(dataFile(name));
	}

	Player join(String name) {
		return server.join(name);
	}

	Player joinOp(String name) {
		Player p = server.join(name);
		p.setOp(true);
		return p;
	}

	void cmd(Player p, String line) {
		server.dispatchCommand(p, line);
	}

	/** Clicks the first slot of the open inventory that holds this material. */
	void clickOn(Player p, Material m) {
		server.click(p, slotOf(p.getOpenInventory(), m));
	}

	static int slotOf(Inventory inv, Material m) {
		for (int slot = 0; slot < inv.getSize(); slot++) {
			if (inv.getItem(slot) != null && inv.getItem(slot).getType() == m) {
				return slot;
			}
		}
		throw new AssertionError(m + " is not in " + inv.getName());
	}

	/** The open inventory's title, with colour codes stripped. */
	static String openTitle(Player p) {
		return p.getOpenInventory() == null ? null : strip(p.getOpenInventory().getName());
	}

	/** The messages the player got, colour codes stripped. */
	static List<String> messages(Player p) {
		List<String> out = new ArrayList<String>();
		for (String line : p.getReceived()) {
			if (line.startsWith("message: ")) {
				out.add(strip(line.substring(9)));
			}
		}
		return out;
	}

	static String strip(String s) {
		return s.replaceAll(ChatColor.COLOR_CHAR + "[0-9a-fk-or]", "");
	}

	static void assertGot(Player p, String message) {
		assertTrue(messages(p).contains(message), p.getName() + " did not get \"" + message + "\" but " + messages(p));
	}

}
