// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): the console server that loads plugin jars.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the stand-in server in the current folder: loads and enables the jars in plugins/, then reads one
 * action a line from standard input until "stop" (or the end of input), which disables the plugins.
 */
public class Main {
	static final String HELP = String.join("\n",
			"Actions (P is a player name):",
			"  join P | quit P | op P | perm P <node>  (op and perm stay with the name; they may come before the join)",
			"  cmd P <command line without />  | chat P <message> | console <command line without />",
			"  click P [own] <slot> [shift]  (the open inventory, or P's own with own or when none is open)",
			"  hold P <hotbar slot 0-8> | give P <MATERIAL or id>[:data] <slot> | right P | left P",
			"  drop P | pickup P <MATERIAL> | break P <x> <y> <z> | hunger P | damage P <amount>",
			"  jump P | land P | spawn <creature> | weather <rain|clear> | arrow P <x> <y> <z>",
			"  tick <n> | show P | help | stop");

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		// Bukkit declares Server as an interface, so it cannot be built with new; this stub makes
		// it a class that is constructed from the server folder and an output stream.
		Server server = new Server(new File("."), out);
		server.loadPlugins();
		out.println("Done. Type \"help\" for the actions.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				try {
					perform(server, line.trim());
				} catch (RuntimeException ex) {
					out.println("Could not do \"" + line.trim() + "\": " + ex);
				}
			}
		}
		server.disablePlugins();
		out.println("Server stopped.");
	}

	/** Does one console action. */
	public static void perform(Server server, String line) {
		String[] w = line.split(" +");
		String action = w[0].toLowerCase(Locale.ROOT);
		if (action.equals("help")) {
			server.log(HELP);
			return;
		}
		if (action.equals("tick")) {
			server.tick(Integer.parseInt(w[1]));
			return;
		}
		if (action.equals("spawn")) {
			server.spawnCreature(w[1]);
			return;
		}
		if (action.equals("weather")) {
			server.getWorld("world").setStorm(w[1].equalsIgnoreCase("rain"));
			return;
		}
		if (action.equals("console")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(action.length()).trim());
			return;
		}
		if (action.equals("join")) {
			server.join(w[1]);
			return;
		}
		if (action.equals("op")) {
			server.op(w[1]);
			return;
		}
		if (action.equals("perm")) {
			server.grant(w[1], w[2]);
			return;
		}
		Player p = server.getPlayer(w[1]);
		if (p == null) {
			throw new IllegalArgumentException("no player online named " + w[1]);
		}
		String rest = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
		switch (action) {
			case "quit": server.quit(p); break;
			case "cmd": server.dispatchCommand(p, rest.startsWith("/") ? rest.substring(1) : rest); break;
			case "chat": server.chat(p, rest); break;
			case "click": server.click(p, Integer.parseInt(rest.replaceAll("own|shift", "").trim()), rest.contains("own"), rest.endsWith("shift")); break;
			case "hold": server.hold(p, Integer.parseInt(w[2])); break;
			case "give": server.give(p, stack(w[2]), Integer.parseInt(w[3])); break;
			case "right": server.interact(p, Action.RIGHT_CLICK_AIR); break;
			case "left": server.interact(p, Action.LEFT_CLICK_AIR); break;
			case "drop": server.drop(p); break;
			case "pickup": server.pickup(p, stack(w[2])); break;
			case "break": server.breakBlock(p, at(p, w)); break;
			case "hunger": server.hunger(p); break;
			case "damage": server.damage(p, Double.parseDouble(w[2])); break;
			case "jump": server.jump(p); break;
			case "land": server.land(p); break;
			case "arrow": server.arrowLands(p, at(p, w)); break;
			case "show": server.printState(p); break;
			default: throw new IllegalArgumentException("unknown action; type help");
		}
	}

	private static Location at(Player p, String[] w) {
		return new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
	}

	/** "DIAMOND", "264" or "WOOL:14". */
	private static ItemStack stack(String spec) {
		String[] parts = spec.split(":");
		Material m = Material.matchMaterial(parts[0]);
		if (m == null) {
			throw new IllegalArgumentException("unknown material " + parts[0]);
		}
		return new ItemStack(m, 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}
}
