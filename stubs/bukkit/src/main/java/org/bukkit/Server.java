// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A small server: one world, the plugins in its run folder's plugins/, and the actions players take. Everything
 * goes to the console it is given.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final List<Throwable> errors = new ArrayList<Throwable>();
	private final Set<String> ops = new LinkedHashSet<String>();
	private final Map<String, Set<String>> grants = new LinkedHashMap<String, Set<String>>();

	/** A server on the run folder, printing to out; it becomes the one Bukkit.getServer() returns. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	public void log(String line) {
		out.println(line);
	}

	/** Prints what a player gets, behind the player's name. */
	public void show(Player player, String what) {
		player.getReceived().add(what);
		out.println("[" + player.getName() + "] " + what);
	}

	/** Prints an exception a plugin threw into the server, as a server logs it, and keeps it for errors(). */
	public void reportError(String message, Throwable error) {
		errors.add(error);
		out.println("[SEVERE] " + message);
		error.printStackTrace(out);
	}

	public List<Throwable> errors() {
		return errors;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public int broadcastMessage(String message) {
		log("[Broadcast] " + message);
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		return players.size();
	}

	/** A chest-like inventory; 1.8 takes sizes in rows of nine and titles of up to 32 characters. */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size <= 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		if (title.length() > 32) {
			throw new IllegalArgumentException("Title must be no longer than 32 characters");
		}
		return new Inventory(size, title);
	}

	// ---- plugins ----

	/** Loads each jar in plugins/ from its plugin.yml, creating its main class, then enables them all. */
	public void loadPlugins() throws Exception {
		File[] files = new File(folder, "plugins").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.getName().endsWith(".jar")) {
					loadPlugin(file);
				}
			}
		}
		enablePlugins();
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			log("[" + plugin.getName() + "] Enabling " + plugin.getName());
			plugin.onEnable();
		}
	}

	/** Loads one plugin from a jar, or from a folder laid out like one, without enabling it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		URL descriptionUrl = loader.findResource("plugin.yml");
		if (descriptionUrl == null) {
			throw new IllegalArgumentException(file + " has no plugin.yml");
		}
		Map<String, Object> description;
		try (InputStream in = descriptionUrl.openStream()) {
			description = (Map<String, Object>) new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).newInstance();
		Map<String, PluginCommand> own = new LinkedHashMap<String, PluginCommand>();
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) declared).entrySet()) {
				Object usage = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("usage") : null;
				PluginCommand command = new PluginCommand(e.getKey().toLowerCase(Locale.ROOT), usage == null ? "" : usage.toString(), plugin);
				own.put(command.getName(), command);
				commands.put(command.getName(), command);
			}
		}
		plugin.init(name, new File(new File(folder, "plugins"), name), loader, own);
		plugins.add(plugin);
		return plugin;
	}

	/** Disables every plugin: its onDisable runs, then its tasks and listeners go. */
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			log("[" + plugin.getName() + "] Disabling " + plugin.getName());
			plugin.onDisable();
			scheduler.cancelTasks(plugin);
			pluginManager.unregisterAll(plugin);
		}
		plugins.clear();
		commands.clear();
	}

	/**
	 * Runs a command line (no leading slash) as the sender. An unknown command gets the server's reply; an
	 * executor that returns false gets the usage of plugin.yml sent.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		boolean handled;
		try {
			handled = command.getExecutor().onCommand(sender, command, words[0], args);
		} catch (RuntimeException ex) {
			reportError("Unhandled exception executing command '" + words[0] + "' in plugin " + command.getPlugin().getName(), ex);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			return false;
		}
		if (!handled && !command.getUsage().isEmpty()) {
			for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return true;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	// ---- what players do ----

	/** Makes the name an op, online now or when it joins, as the ops list of a server does. */
	public void op(String name) {
		ops.add(name.toLowerCase(Locale.ROOT));
		if (getPlayer(name) != null) {
			getPlayer(name).setOp(true);
		}
		log(name + " is now op");
	}

	/** Grants the name one permission, online now or when it joins, as a permissions plugin does. */
	public void grant(String name, String node) {
		String key = name.toLowerCase(Locale.ROOT);
		if (!grants.containsKey(key)) {
			grants.put(key, new LinkedHashSet<String>());
		}
		grants.get(key).add(node);
		if (getPlayer(name) != null) {
			getPlayer(name).addPermission(node);
		}
		log(name + " has " + node);
	}

	/** The player joins at the world's spawn; the join message (if any is left) goes to everyone. */
	public Player join(String name) {
		Player player = new Player(name, world.getSpawnLocation());
		String key = name.toLowerCase(Locale.ROOT);
		player.setOp(ops.contains(key));
		if (grants.containsKey(key)) {
			for (String node : grants.get(key)) {
				player.addPermission(node);
			}
		}
		players.put(name.toLowerCase(Locale.ROOT), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName().toLowerCase(Locale.ROOT));
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
			broadcastMessage(event.getQuitMessage());
		} else {
			log(player.getName() + " left (no quit message)");
		}
	}

	/** A chat line: the recipients left after the listeners see "<display name> message". */
	public void chat(Player player, String message) {
		Set<Player> recipients = new LinkedHashSet<Player>(players.values());
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, recipients);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String line = "<" + player.getDisplayName() + "> " + event.getMessage();
		log("[Chat] " + line);
		for (Player p : event.getRecipients()) {
			p.sendMessage(line);
		}
	}

	/** A click on a slot of the open inventory, or of the player's own when none is open. */
	public void click(Player player, int slot) {
		click(player, slot, false, false);
	}

	/**
	 * A click on a slot of the open inventory, or of the player's own (own, or when none is open). Unless a
	 * listener cancels it, a plain click swaps the slot's item with the one on the cursor, and a shift-click
	 * moves the item to the first empty slot of the other part of the window.
	 */
	public void click(Player player, int slot, boolean own, boolean shift) {
		// With none open, the top of the window is the crafting grid and armour: raw slots 0-8.
		Inventory top = player.getOpenInventory() != null ? player.getOpenInventory() : new Inventory(9, "container.crafting");
		Inventory inventory = own || player.getOpenInventory() == null ? player.getInventory() : top;
		if (slot < 0 || slot >= inventory.getSize()) {
			throw new IllegalArgumentException("\"" + inventory.getName() + "\" has no slot " + slot);
		}
		// The main part of the player's inventory comes first in the window, the hotbar last.
		int raw = inventory == top ? slot : top.getSize() + (slot >= 9 ? slot - 9 : 27 + slot);
		ItemStack current = inventory.getItem(slot) == null ? new ItemStack(Material.AIR, 0) : inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(player, top, inventory, raw, slot, current);
		pluginManager.callEvent(event);
		if (event.isCancelled() || inventory.getItem(slot) != (current.getType() == Material.AIR ? null : current)) {
			return;
		}
		Inventory other = inventory == top ? player.getInventory() : player.getOpenInventory();
		if (shift && current.getType() != Material.AIR && other != null) {
			for (int to = 0; to < other.getSize(); to++) {
				if (other.getItem(to) == null) {
					inventory.setItem(slot, null);
					other.setItem(to, current);
					show(player, "moves " + current + " from slot " + slot + " into slot " + to + " of \"" + other.getName() + "\"");
					return;
				}
			}
		} else if (!shift && (current.getType() != Material.AIR || player.getItemOnCursor() != null)) {
			inventory.setItem(slot, player.getItemOnCursor());
			player.setItemOnCursor(current.getType() == Material.AIR ? null : current);
			show(player, "slot " + slot + " of \"" + inventory.getName() + "\" now holds " + inventory.getItem(slot)
					+ ", the cursor " + player.getItemOnCursor());
		}
	}

	public void hold(Player player, int hotbarSlot) {
		player.getInventory().setHeldItemSlot(hotbarSlot);
		show(player, "holds slot " + hotbarSlot + ": " + player.getItemInHand());
	}

	/** As the /give command: the item goes into the given slot of the player's inventory. */
	public void give(Player player, ItemStack item, int slot) {
		player.getInventory().setItem(slot, item);
		show(player, "gets " + item + " in slot " + slot);
	}

	public void interact(Player player, Action action) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action));
	}

	/** Drops the held item, unless a listener cancels it. */
	public void drop(Player player) {
		ItemStack held = player.getItemInHand();
		PlayerDropItemEvent event = new PlayerDropItemEvent(player);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			show(player, "keeps " + held);
		} else {
			player.getInventory().setItemInHand(null);
			show(player, "drops " + held);
		}
	}

	/** An item lying by the player is picked up into the first free slot, unless a listener cancels it. */
	public void pickup(Player player, ItemStack stack) {
		Item item = new Item(player.getLocation());
		PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			show(player, "does not pick up " + stack + (item.isDead() ? " (the item is gone)" : ""));
			return;
		}
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot) == null) {
				player.getInventory().setItem(slot, stack);
				show(player, "picks up " + stack + " into slot " + slot);
				return;
			}
		}
	}

	public void breakBlock(Player player, Location block) {
		BlockBreakEvent event = new BlockBreakEvent(player);
		pluginManager.callEvent(event);
		show(player, (event.isCancelled() ? "does not break the block at " : "breaks the block at ") + block);
	}

	/** The player's food level drops by one, unless a listener cancels it. */
	public void hunger(Player player) {
		FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			show(player, "stays at food " + player.getFoodLevel());
		} else {
			player.setFoodLevel(event.getFoodLevel());
		}
	}

	public void damage(Player player, double amount) {
		EntityDamageEvent event = new EntityDamageEvent(player);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			show(player, "takes no damage");
		} else {
			player.setHealth(Math.max(0, player.getHealth() - amount));
		}
	}

	/**
	 * A press of jump: on the ground the player leaves it; in the air, with flight allowed, the client asks to
	 * fly, and flies unless a listener cancels that.
	 */
	public void jump(Player player) {
		if (player.isOnGround()) {
			// As on a server, the move event comes while the player still counts as on the ground.
			Location from = player.getLocation();
			pluginManager.callEvent(new PlayerMoveEvent(player));
			player.setOnGround(false);
			player.teleport(from.add(0, 1, 0));
		} else if (player.getAllowFlight() && !player.isFlying()) {
			PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player, true);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.setFlying(true);
			}
		}
	}

	public void land(Player player) {
		player.setOnGround(true);
		if (player.isFlying()) {
			player.setFlying(false);
		}
		pluginManager.callEvent(new PlayerMoveEvent(player));
		show(player, "lands at " + player.getLocation());
	}

	public void spawnCreature(String creature) {
		CreatureSpawnEvent event = new CreatureSpawnEvent();
		pluginManager.callEvent(event);
		log(creature + (event.isCancelled() ? " does not spawn" : " spawns") + " at " + world.getSpawnLocation());
	}

	/** An arrow the player shot lands at the location. */
	public void arrowLands(Player shooter, Location where) {
		pluginManager.callEvent(new ProjectileHitEvent(new Arrow(where, shooter)));
	}

	/** The player's inventory, armour and state, on the console. */
	public void printState(Player p) {
		show(p, "at " + p.getLocation() + ", health " + p.getHealth() + ", food " + p.getFoodLevel() + ", " + p.getGameMode()
				+ ", allow flight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", on ground " + p.isOnGround());
		show(p, "display name " + p.getDisplayName() + ", list name " + p.getPlayerListName() + ", op " + p.isOp());
		show(p, "helmet " + p.getInventory().getHelmet() + ", chestplate " + p.getInventory().getChestplate() + ", leggings "
				+ p.getInventory().getLeggings() + ", boots " + p.getInventory().getBoots());
		show(p, "holding slot " + p.getInventory().getHeldItemSlot() + ", open inventory "
				+ (p.getOpenInventory() == null ? "none" : "\"" + p.getOpenInventory().getName() + "\"") + ", cursor "
				+ p.getItemOnCursor());
		for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
			if (p.getInventory().getItem(slot) != null) {
				show(p, "  inventory slot " + slot + " " + p.getInventory().getItem(slot));
			}
		}
	}
}
