// Stand-in for the Minecraft server's Bukkit/Spigot 1.8 API (stubs/bukkit): only what the UltimateHub plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/**
 * An online player. Everything the player gets is printed on the server console behind the player's name and
 * kept in getReceived().
 */
public class Player extends Entity implements CommandSender, ProjectileSource, InventoryHolder {
	private final String name;
	private final UUID uuid;
	private String displayName, listName;
	private boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private ItemStack cursor;
	private double health = 20;
	private int food = 20;
	private boolean allowFlight, flying, onGround = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Vector velocity = new Vector(0, 0, 0);
	private final Set<Player> hidden = new HashSet<Player>();
	private final List<String> received = new ArrayList<String>();

	public Player(String name, Location location) {
		super(location);
		this.name = name;
		this.displayName = name;
		this.listName = name;
		// The UUID a server in offline mode gives this name.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private void show(String what) {
		Bukkit.getServer().show(this, what);
	}

	/** Every line this player got, as printed on the console without the name. */
	public List<String> getReceived() {
		return received;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public void sendMessage(String message) {
		show("message: " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	/** Ops have every permission; others those granted one by one. */
	public boolean hasPermission(String permission) {
		// Here an op passes every check; on a server, ops lack permissions whose registered
		// default is false.
		return op || permissions.contains(permission.toLowerCase(java.util.Locale.ROOT));
	}

	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase(java.util.Locale.ROOT));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
		show("display name: " + displayName);
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String name) {
		listName = name == null ? this.name : name;
		show("list name: " + listName);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The held stack, or AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView and never null; this stub returns the Inventory itself,
		// or null when none is open.
		return open;
	}

	public void openInventory(Inventory inventory) {
		// No InventoryOpenEvent is fired, so nothing can cancel the opening, unlike on a server.
		open = inventory;
		show("opens \"" + inventory.getName() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				show("  slot " + slot + " " + inventory.getItem(slot));
			}
		}
	}

	/** The stack held on the cursor, or null. */
	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	public void closeInventory() {
		// No InventoryCloseEvent is fired here, unlike on a server.
		if (open != null) {
			show("closes \"" + open.getName() + "\"");
			open = null;
		}
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	@Override
	public boolean teleport(Location to) {
		// Unlike a server, no PlayerTeleportEvent is fired, so the move is never cancelled and the
		// result is always true.
		super.teleport(to);
		show("teleport " + location);
		return true;
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other);
	}

	public void hidePlayer(Player other) {
		if (other != this && hidden.add(other)) {
			show("can no longer see " + other.getName());
		}
	}

	public void showPlayer(Player other) {
		if (hidden.remove(other)) {
			show("can see " + other.getName() + " again");
		}
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	/** Taking flight away also ends flying. */
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
		show("allow flight " + flight);
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
		show("flying " + value);
	}

	public boolean isOnGround() {
		return onGround;
	}

	/** Set by the server as the player jumps and lands. */
	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("game mode " + mode);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		this.health = health;
		show("health " + health);
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int value) {
		food = value;
		show("food " + value);
	}

	public Vector getVelocity() {
		// The stored vector itself, not a copy as Bukkit gives, so changing it changes this
		// player's velocity.
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		show("velocity " + velocity);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title \"" + title + "\" subtitle \"" + subtitle + "\" (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)");
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		show("tab header \"" + header + "\" footer \"" + footer + "\"");
	}

}
