/*
 * Tests of what players meet in the hub: join setup and quit cleanup, the hotbar items, gadgets
 * and double jump, the rules on damage, food, drops, pickups, blocks, weather and spawns, and the
 * UltimateHubAPI helpers. Most config changes go through edit, which stops the plugin, writes the
 * file and boots it again, so the setting is read from enable on. Assertions read the lines a
 * player received, including "health", "velocity" and "breaks the block" lines alongside chat
 * messages.
 */
package me.quanorel.ultimatehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.quanorel.ultimatehub.particles.partigui.particlesmenu;
import me.quanorel.ultimatehub.ultimatevisibility.UltimateVisibilityManager;
import me.quanorel.ultimatehub.utils.UltimateHubAPI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class JoinAndRulesTest extends ServerTest {

	/** Job 23, with the spawnOnJoin branch without a hub. */
	@Test
	void joinSetsThePlayerUp() throws Exception {
		// spawnOnJoin is on before any hub exists, so the op's own join gets the missing-hub
		// warning.
		edit("config.yml", "spawnOnJoin", true);
		Player admin = joinOp("Admin");
		assertGot(admin, "Cannot teleport to the hub point because it does not exist!");
		admin.teleport(new Location(world(), 10.5, 70, -4.5, 90, 30));
		cmd(admin, "sethub");
		// The motd node is granted before Steve joins, because the join messages are sent during
		// the join itself.
		server.grant("Steve", "ultimatehub.joinmotd");
		Player p = join("Steve");
		assertGot(admin, "[+] Steve");
		// Join restores full health and food, shows a coloured title for 10/40/10 ticks, and sets
		// the tab header and footer.
		assertTrue(p.getReceived().containsAll(Arrays.asList("health 20.0", "food 20",
				"title \"" + ChatColor.GREEN + "Welcome\" subtitle \"" + ChatColor.GRAY + "Have fun!\" (10/40/10 ticks)",
				"tab header \"" + ChatColor.GREEN + "Hub\" footer \"" + ChatColor.GRAY + "Have fun!\"")), p.getReceived().toString());
		assertTrue(messages(p).containsAll(Arrays.asList("Welcome, Steve!", "Type /ultimatehub help.")), messages(p).toString());
		// With spawnOnJoin on and a hub set, Steve lands exactly on the stored point, facing yaw
		// 90 and pitch 30.
		assertEquals("world 10.50 70.00 -4.50 90.0 30.0", p.getLocation().toString());
		// Expected join items: the compass in slot 0, the visibility dye with data 10 in slot 1
		// and the watch in slot 8. Every other one of the 36 slots must be empty.
		String[] want = new String[36];
		want[0] = "COMPASS:0 \"Server Selector\" [Right-click to choose a server]";
		want[1] = "INK_SACK:10 \"Players: Visible\" [Right-click to hide players]";
		want[8] = "WATCH:0 \"Settings\" [Right-click to open settings]";
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = p.getInventory().getItem(slot);
			assertEquals(want[slot], item == null ? null : strip(item.toString()), "slot " + slot);
		}
	}

	/** Job 24, and no quit message when quitMessage is false. */
	@Test
	void quitSaysSoAndDropsThePlayersState() throws Exception {
		Player a = join("Alex"), b = joinOp("Bob");
		// Bob starts a particle, turns his chat off and hides the others with the slot 1 item,
		// which also starts his cooldown.
		cmd(b, "ultimatehub menu");
		clickOn(b, Material.NETHER_STAR);
		clickOn(b, Material.REDSTONE);
		cmd(b, "ultimatehub menu");
		clickOn(b, Material.MAGMA_CREAM);
		clickOn(b, Material.EYE_OF_ENDER);
		server.hold(b, 1);
		server.interact(b, Action.RIGHT_CLICK_AIR);
		// All four static collections hold Bob before he quits, so the check after the quit proves
		// that quitting clears each one.
		assertTrue(particlesmenu.particlesactive.containsKey("Bob") && UH.chattoggled.contains(b) && UH.countdown.contains(b)
				&& UltimateVisibilityManager.hide.contains(b));
		server.quit(b);
		assertGot(a, "[-] Bob");
		assertFalse(particlesmenu.particlesactive.containsKey("Bob") || UH.chattoggled.contains(b) || UH.countdown.contains(b)
				|| UltimateVisibilityManager.hide.contains(b));

		// With quitMessage off, a fresh Alex must see no leave line, while the console still logs
		// the quit.
		edit("config.yml", "quitMessage", false);
		a = join("Alex");
		server.quit(join("Bob"));
		assertFalse(messages(a).toString().contains("Bob left") || messages(a).contains("[-] Bob"), messages(a).toString());
		assertTrue(console.toString("UTF-8").contains("Bob left (no quit message)"));
	}

	/** Job 25 and its itemSpamDelay cooldown. */
	@Test
	void visibilityItemHidesAndShowsOthersWithACooldown() {
		Player a = join("Alex"), b = join("Bob");
		a.addPermission("ultimatehub.ultimatevisibility");
		// Slot 1 holds the visibility dye given on join.
		server.hold(a, 1);
		server.interact(a, Action.RIGHT_CLICK_AIR);
		assertFalse(a.canSee(b));
		// Hiding swaps the dye to data 8; showing again puts back data 10.
		assertTrue(a.getItemInHand().toString().startsWith("INK_SACK:8 "), a.getItemInHand().toString());
		assertGot(a, lang("visibilityOff"));
		// A second right-click within itemSpamDelay ticks is refused with noItemSpam and changes
		// nothing.
		server.interact(a, Action.RIGHT_CLICK_AIR);
		assertGot(a, lang("noItemSpam"));
		assertFalse(a.canSee(b));
		// Advancing exactly itemSpamDelay ticks is enough to end the cooldown.
		server.tick(onDisk("config.yml").getInt("itemSpamDelay"));
		server.interact(a, Action.RIGHT_CLICK_AIR);
		assertTrue(a.canSee(b));
		assertTrue(a.getItemInHand().toString().startsWith("INK_SACK:10 "), a.getItemInHand().toString());
		assertGot(a, lang("visibilityOn"));
	}

	/** Job 26: the compass runs "ultimatehub serverselector" as the player. */
	@Test
	void customJoinItemRunsItsCommand() {
		Player p = join("Steve");
		p.addPermission("ultimatehub.menu.serverselector");
		server.hold(p, 0);
		server.interact(p, Action.RIGHT_CLICK_AIR);
		assertEquals("Server Selector", openTitle(p));
	}

	/** Job 27. */
	@Test
	void gadgetBowTeleportsTheShooter() {
		Player p = join("Steve");
		for (String node : new String[] {"ultimatehub.menu.gadgets", "ultimatehub.gadgets.bowteleport"}) {
			p.addPermission(node);
		}
		// With both gadget nodes, an ender chest in hand opens the gadgets menu.
		server.give(p, new ItemStack(Material.ENDER_CHEST), 4);
		server.hold(p, 4);
		server.interact(p, Action.RIGHT_CLICK_AIR);
		assertEquals("Gadgets", openTitle(p));
		clickOn(p, Material.BOW);
		// The bow goes to hotbar slot 3 and its ammo to slot 9, the first slot past the hotbar.
		assertEquals("BOW:0 \"TP Bow\" [Shoot to teleport]", strip(p.getInventory().getItem(3).toString()));
		assertEquals("ARROW:0 \"TP Arrow\" [Ammo for the TP Bow]", strip(p.getInventory().getItem(9).toString()));
		server.hold(p, 3);
		server.arrowLands(p, new Location(world(), 20, 65, -7, 45, 10));
		// The shooter lands on the arrow's coordinates, but with yaw and pitch 0 rather than the
		// arrow's 45 and 10.
		assertEquals("world 20.00 65.00 -7.00 0.0 0.0", p.getLocation().toString());
		// BARRIER takes both gadget items away and closes the menu.
		clickOn(p, Material.BARRIER);
		assertNull(p.getInventory().getItem(3));
		assertNull(p.getInventory().getItem(9));
		assertNull(openTitle(p));
	}

	/** Job 28: one launch per time in the air. */
	@Test
	void doubleJumpLaunchesOnceUntilLanding() {
		Player p = join("Steve");
		p.addPermission("ultimatehub.doublejump");
		// The first jump leaves the ground, where DoubleJump has allowed flight. The second, in
		// the air, asks to fly, and that request is cancelled and turned into one launch.
		server.jump(p);
		server.jump(p);
		assertEquals(1, launches(p));
		assertFalse(p.isFlying());
		// A third jump in the air does nothing: the launch turned flight permission off, and only
		// standing on the ground turns it back on.
		server.jump(p);
		assertEquals(1, launches(p));
		server.land(p);
		server.jump(p);
		server.jump(p);
		// After landing the cycle repeats, for two launches in all. Since each flight request is
		// cancelled, the player never flies.
		assertEquals(2, launches(p));
		assertFalse(p.isFlying());
	}

	/** Gadgets menu, block breaks and double jump without their permissions. */
	@Test
	void withoutPermissionsPlayersAreRefused() {
		Player p = join("Steve");
		server.give(p, new ItemStack(Material.ENDER_CHEST), 4);
		server.hold(p, 4);
		// Without ultimatehub.menu.gadgets the ender chest opens nothing and the player is told
		// noPermission.
		server.interact(p, Action.RIGHT_CLICK_AIR);
		assertNull(openTitle(p));
		assertGot(p, lang("noPermission"));
		server.breakBlock(p, block());
		// Without ultimatehub.blockbreak the break is refused with nopermissionBlockBreak before
		// any hub rule applies.
		assertGot(p, lang("nopermissionBlockBreak"));
		assertTrue(p.getReceived().contains("does not break the block at " + block()));
		server.jump(p);
		server.jump(p);
		// Without ultimatehub.doublejump, mayDoubleJump is false, so flight is never allowed and
		// no velocity is sent.
		assertEquals(0, launches(p));
	}

	/** Job 29 with the switches on (weather switched on on disk), and clicks in the player's own inventory. */
	@Test
	void hubRulesCancelWhileSwitchedOn() throws Exception {
		// Only the weather switch is written here; the test expects the other rules to cancel as
		// the config stands.
		edit("config.yml", "disableWeatherChange", true);
		Player p = actInTheHub();
		// Food and health stay at 20 because hunger and the 5 damage are both cancelled;
		// damageManager cancels any damage to a player while disableDamage is true.
		assertEquals(20, p.getFoodLevel());
		assertEquals(20, p.getHealth(), 0);
		// The dropped compass is still in slot 0.
		assertEquals(Material.COMPASS, p.getInventory().getItem(0).getType());
		assertGot(p, lang("noItemDrop"));
		assertTrue(p.getReceived().contains("does not pick up STONE:0 (the item is gone)"));
		assertGot(p, lang("noBlockBreak"));
		assertTrue(p.getReceived().contains("does not break the block at " + block()));
		assertFalse(world().hasStorm());
		assertTrue(console.toString("UTF-8").contains("ZOMBIE does not spawn"));
		// A click on the slot 1 join item in the player's own inventory leaves it in place, while
		// the plain stone given to slot 5 is taken out by the same kind of click.
		server.click(p, 1);
		assertNotNull(p.getInventory().getItem(1));
		server.give(p, new ItemStack(Material.STONE), 5);
		server.click(p, 5);
		assertNull(p.getInventory().getItem(5));
	}

	/** Job 29 with every switch off on disk. */
	@Test
	void hubRulesPassWhileSwitchedOff() throws Exception {
		edit("config.yml", "disableFoodLose", false, "disableDropItems", false, "disablePickupItems", false,
				"disableCreatureSpawnEvent", false, "disableBlockBreak", false, "disableDamage", false);
		Player p = actInTheHub();
		// With every switch off, hunger lowers food from 20 to 19 and the 5 damage leaves 15
		// health.
		assertEquals(19, p.getFoodLevel());
		assertEquals(15, p.getHealth(), 0);
		assertTrue(p.getReceived().containsAll(Arrays.asList("picks up STONE:0 into slot 0", "breaks the block at " + block())),
				p.getReceived().toString());
		assertTrue(world().hasStorm());
		assertTrue(console.toString("UTF-8").contains("ZOMBIE spawns"));
	}

	/** Job 30, and addToStaffChat without ultimatehub.admin.staffchat. */
	@Test
	void apiSendsStatsAndServerInfoAndTogglesStaffChat() throws Exception {
		String uuid = join("Steve").getUniqueId().toString();
		// edit restarts the plugin, so Steve's second join reads the stored nick colour.
		edit("data.yml", uuid + ".NickColor", "GOLD", uuid + ".NickColorized", true);
		Player p = join("Steve"), q = join("Alex");
		// Steve gets both staff chat nodes. Alex has neither, so addToStaffChat later refuses Alex
		// with noPermission.
		p.addPermission("ultimatehub.admin.staffchat");
		p.addPermission("ultimatehub.staffchat");
		UltimateHubAPI.sendStats(p);
		assertTrue(messages(p).containsAll(Arrays.asList("NAME: Steve", "NICK COLORIZED: true", "NICK COLOR: GOLD")), messages(p).toString());
		UltimateHubAPI.sendServerInfo(p);
		assertTrue(messages(p).containsAll(Arrays.asList("Server: Hub", "Web: example.com", "Store: store.example.com",
				"[Twitter: @example, Discord: example.com/discord]", "Owners: Admin")), messages(p).toString());
		UltimateHubAPI.addToStaffChat(p);
		assertGot(p, "You joined the staff chat.");
		server.chat(p, "psst");
		assertGot(p, "[Staff] Steve: psst");
		// Alex is not in staff chat and must not see the message.
		assertFalse(messages(q).toString().contains("psst"));
		UltimateHubAPI.addToStaffChat(p);
		assertGot(p, "You left the staff chat.");
		UltimateHubAPI.addToStaffChat(q);
		assertGot(q, lang("noPermission"));
	}

	/** A player with ultimatehub.blockbreak gets hungry, is hurt, drops the held compass, picks up stone and breaks
	 * a block; the weather turns to rain and a zombie spawns. */
	private Player actInTheHub() {
		Player p = join("Steve");
		// The blockbreak node gets the break past the permission refusal, so it reaches the
		// disableBlockBreak switch.
		p.addPermission("ultimatehub.blockbreak");
		server.hunger(p);
		server.damage(p, 5);
		server.hold(p, 0);
		server.drop(p);
		server.pickup(p, new ItemStack(Material.STONE));
		server.breakBlock(p, block());
		world().setStorm(true);
		server.spawnCreature("ZOMBIE");
		return p;
	}

	/** Stops the server, sets the keys in the file on disk, and starts it again. */
	private void edit(String file, Object... keysAndValues) throws Exception {
		// Disabling writes config.yml, as CommandsTest shows, so the plugin is stopped before the
		// file is written rather than after.
		server.disablePlugins();
		YamlConfiguration yml = onDisk(file);
		// Arguments come in pairs: even indexes are keys and the odd index after each is its
		// value, for example ("quitMessage", false).
		for (int i = 0; i < keysAndValues.length; i += 2) {
			yml.set((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		yml.save(dataFile(file));
		boot();
	}

	private String lang(String key) {
		return strip(ChatColor.translateAlternateColorCodes('&', onDisk("lang.yml").getString(key)));
	}

	private World world() {
		return server.getWorld("world");
	}

	/**
	 * Always the same block at 3, 63, 4, so break messages can be matched by its location.
	 */
	private Location block() {
		return new Location(world(), 3, 63, 4);
	}

	/**
	 * Each launch shows up as one received line starting with "velocity ".
	 */
	private static long launches(Player p) {
		return p.getReceived().stream().filter(line -> line.startsWith("velocity ")).count();
	}
}
