/*
 * JUnit tests that drive the plugin through ServerTest's server. Players join, commands run
 * through cmd, and assertions read the lines a player received, the open inventory's title and the
 * YAML files on disk. Several tests change a data file and then reload or restart to check that
 * the change takes effect. Each test grants only the node it needs through withPerm, so the last
 * test can run the same subcommands with no permission at all.
 */
package me.quanorel.ultimatehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

/** Jobs 1-12: the files on enable and disable, and the /sethub, /hub and /ultimatehub commands. */
class CommandsTest extends ServerTest {

	@Test
	void disableSavesConfigAndEnableKeepsEditedFiles() throws Exception {
		join("p");
		// Deleting the file first makes the next assertion prove that disabling writes config.yml
		// anew, here with the default menu name.
		assertTrue(dataFile("config.yml").delete());
		server.disablePlugins();
		assertEquals("&8Settings", onDisk("config.yml").getString("Inventory.Options.Name"));
		edit("config.yml", "Inventory.Options.Name", "&8Edited");
		edit("lang.yml", "noPermission", "&cEdited refusal");
		// The edits were made while the plugin was stopped, so they must survive enabling
		// unchanged.
		boot();
		assertEquals("&8Edited", onDisk("config.yml").getString("Inventory.Options.Name"));
		assertEquals("&cEdited refusal", onDisk("lang.yml").getString("noPermission"));
		Player p = join("p");
		cmd(p, "sethub");
		// This player lacks ultimatehub.sethub, so the refusal text comes from the edited
		// lang.yml.
		assertGot(p, "Edited refusal");
		p.addPermission("ultimatehub.menu.main");
		cmd(p, "ultimatehub menu");
		// The expected title is the edited name without its "&8" colour code.
		assertEquals("Edited", openTitle(p));
	}

	@Test
	void sethubStoresTheSpotAndHubTakesThePlayerBack() {
		Player p = withPerm("p", "ultimatehub.sethub");
		// Fractional coordinates and a non-whole yaw and pitch check that sethub stores exact
		// doubles rather than block coordinates.
		p.teleport(new Location(server.getWorld("world"), 12.5, 70, -3.25, 91.5f, -12.25f));
		cmd(p, "sethub");
		YamlConfiguration c = onDisk("config.yml");
		assertEquals("world", c.getString("hub.world"));
		assertEquals(12.5, c.getDouble("hub.x"));
		assertEquals(70, c.getDouble("hub.y"));
		assertEquals(-3.25, c.getDouble("hub.z"));
		// 91.5f and -12.25f are exact in binary, so the widened doubles compare equal to the
		// literals.
		assertEquals(91.5, c.getDouble("hub.yaw"));
		assertEquals(-12.25, c.getDouble("hub.pitch"));
		p.teleport(new Location(server.getWorld("world"), 0, 64, 0));
		cmd(p, "hub");
		// The location's string rounds pitch to one decimal, so -12.25 shows as -12.3. The next
		// line checks the exact value.
		assertEquals("world 12.50 70.00 -3.25 91.5 -12.3", p.getLocation().toString());
		assertEquals(-12.25f, p.getLocation().getPitch());
	}

	@Test
	void hubWithNoPointAndSethubWithoutPermission() {
		Player p = join("p");
		cmd(p, "hub");
		assertGot(p, "The hub has not yet been set!");
		cmd(p, "sethub");
		assertGot(p, lang("noPermission"));
		// The refused sethub must not create the "hub" section.
		assertNull(onDisk("config.yml").get("hub"));
	}

	@Test
	void ultimatehubAloneTooManyWordsAndHelp() {
		Player p = joinOp("p");
		// Clearing what arrived on join leaves only the two replies to count.
		p.getReceived().clear();
		cmd(p, "ultimatehub");
		// Three words must be refused as too many, even with "fly" second; assertFalse below shows
		// flight was never turned on.
		cmd(p, "ultimatehub fly now");
		List<String> got = messages(p);
		assertEquals("/ultimatehub [help, reload, clearchat, staffchat, fly, vanish]", got.get(0));
		assertTrue(got.get(1).startsWith("Too many "), got.get(1));
		assertEquals(2, got.size());
		assertFalse(p.getAllowFlight());
		cmd(p, "ultimatehub help");
		assertGot(p, "/ultimatehub fly - Enable or disable the fly mode");
		assertGot(p, "/ultimatehub staffchat - Join or leave the staff chat");
	}

	@Test
	void reloadTakesTheEditsOnDiskForAdminsOnly() throws Exception {
		Player p = withPerm("p", "ultimatehub.menu.main");
		p.addPermission("ultimatehub.menu.serverselector");
		edit("config.yml", "Inventory.Options.Name", "&8Reloaded");
		edit("lang.yml", "openOptionsMenu", "&aReloaded lang");
		edit("items.yml", "Items.Helmets.Name", "&bReloaded helmets");
		edit("serverSelector.yml", "selectorName", "&8Reloaded selector");
		edit("data.yml", p.getUniqueId() + ".ChatColor", "RED");
		String done = "Config, Lang, Items, Server Selector and Data files have been reloaded correctly!";
		cmd(p, "ultimatehub reload");
		assertFalse(messages(p).contains(done));
		cmd(p, "ultimatehub menu");
		assertEquals("Settings", openTitle(p));

		// With ultimatehub.admin the same command reloads all five files. Each check below reads
		// back one edited key: the config menu name, the lang open message, the items helmet name,
		// the selector title and this player's data.yml chat colour.
		p.addPermission("ultimatehub.admin");
		cmd(p, "ultimatehub reload");
		assertGot(p, done);
		cmd(p, "ultimatehub menu");
		assertEquals("Reloaded", openTitle(p));
		assertGot(p, "Reloaded lang");
		Inventory menu = p.getOpenInventory();
		assertEquals("Reloaded helmets", strip(menu.getItem(slotOf(menu, Material.LEATHER_HELMET)).getItemMeta().getDisplayName()));
		cmd(p, "ultimatehub serverselector");
		assertEquals("Reloaded selector", openTitle(p));
		server.chat(p, "hi");
		// RED here comes from data.yml under this player's UUID.
		assertTrue(p.getReceived().contains("message: <" + p.getDisplayName() + "> " + ChatColor.RED + "hi"));

		// The server console reloads too.
		edit("lang.yml", "openOptionsMenu", "&aFrom the console");
		// When run from the console, the success line goes to the log with a green code in front.
		server.dispatchCommand(server.getConsoleSender(), "ultimatehub reload");
		assertTrue(console.toString("UTF-8").contains(ChatColor.GREEN + done));
		cmd(p, "ultimatehub menu");
		assertGot(p, "From the console");
	}

	@Test
	void vanishHidesFromEveryoneAndShowsAgain() {
		Player p = withPerm("p", "ultimatehub.commands.vanish");
		Player a = join("a"), b = join("b");
		cmd(p, "ultimatehub vanish");
		// Vanish must hide p from both other players, not just one.
		assertFalse(a.canSee(p) || b.canSee(p));
		assertGot(p, lang("vanishOn"));
		cmd(p, "ultimatehub vanish");
		assertTrue(a.canSee(p) && b.canSee(p));
		assertGot(p, lang("vanishOff"));
	}

	@Test
	void clearchatSends150BlankLinesToEveryone() {
		Player p = withPerm("p", "ultimatehub.chatsettings.clearchat");
		Player a = join("a");
		p.getReceived().clear();
		a.getReceived().clear();
		cmd(p, "ultimatehub clearchat");
		// Both inboxes were cleared, so each player gets exactly 150 single-space lines and
		// nothing else.
		assertEquals(Collections.nCopies(150, " "), messages(p));
		assertEquals(Collections.nCopies(150, " "), messages(a));
	}

	@Test
	void flyTurnsFlightOnAndOff() {
		Player p = withPerm("p", "ultimatehub.fly");
		cmd(p, "ultimatehub fly");
		// Fly both allows flight and starts flying; the second call clears both.
		assertTrue(p.getAllowFlight() && p.isFlying());
		assertGot(p, lang("flyOn"));
		cmd(p, "ultimatehub fly");
		assertFalse(p.getAllowFlight() || p.isFlying());
		assertGot(p, lang("flyOff"));
	}

	@Test
	void staffchatSendsChatToStaffOnlyUntilLeft() {
		Player p = withPerm("p", "ultimatehub.staffchat");
		Player staff = withPerm("staff", "ultimatehub.staffchat");
		Player other = join("other");
		YamlConfiguration c = onDisk("config.yml");
		cmd(p, "ultimatehub staffchat");
		assertGot(p, strip(color(c.getString("StaffChat.Join"))));
		other.getReceived().clear();
		server.chat(p, "secret");
		// The expected line fills StaffChat.Format's %player% and %message% placeholders, then is
		// coloured and stripped the same way received messages are.
		String line = strip(color(c.getString("StaffChat.Format").replace("%player%", "p").replace("%message%", "secret")));
		assertGot(p, line);
		assertGot(staff, line);
		// other was cleared before the chat, so an empty list shows the message reached no one
		// outside staff.
		assertEquals(Collections.emptyList(), messages(other));
		cmd(p, "ultimatehub staffchat");
		assertGot(p, strip(color(c.getString("StaffChat.Leave"))));
		server.chat(p, "open");
		// After leaving, chat goes out in the ordinary "<name> message" form again.
		assertGot(other, "<p> open");
	}

	@Test
	void menuOpensTheSettingsWithTheItemsOfItemsYml() {
		Player p = withPerm("p", "ultimatehub.menu.main");
		cmd(p, "ultimatehub menu");
		Inventory menu = p.getOpenInventory();
		assertEquals(54, menu.getSize());
		assertEquals("Settings", openTitle(p));
		YamlConfiguration items = onDisk("items.yml");
		// Every entry under Items that has a Slot key must show its translated Name in that slot;
		// entries without a Slot are skipped.
		for (String key : items.getConfigurationSection("Items").getKeys(false)) {
			if (items.contains("Items." + key + ".Slot")) {
				ItemStack item = menu.getItem(items.getInt("Items." + key + ".Slot"));
				assertEquals(color(items.getString("Items." + key + ".Name")), item.getItemMeta().getDisplayName(), key);
			}
		}
		assertGot(p, lang("openOptionsMenu"));
	}

	@Test
	void serverSelectorShowsDisplayedEntriesAndRunsTheClickedOnesCommand() {
		Player p = withPerm("p", "ultimatehub.menu.serverselector");
		cmd(p, "ultimatehub serverselector");
		YamlConfiguration sel = onDisk("serverSelector.yml");
		Inventory inv = p.getOpenInventory();
		// Nine slots per row.
		assertEquals(sel.getInt("selectorRows") * 9, inv.getSize());
		for (String s : sel.getConfigurationSection("servers").getKeys(false)) {
			ItemStack item = inv.getItem(sel.getInt("servers." + s + ".slot"));
			// A slot holds an item exactly when its entry's display flag is true.
			assertEquals(sel.getBoolean("servers." + s + ".display"), item != null, s);
		}
		server.click(p, sel.getInt("servers.pvp.slot"));
		assertEquals("Server Selector", openTitle(p));
		// Clicking the BOOK closes the selector and runs "ultimatehub help", whose help line then
		// arrives.
		assertEquals("ultimatehub help", sel.getString("servers.help.command"));
		clickOn(p, Material.BOOK);
		assertNull(p.getOpenInventory());
		assertGot(p, "/ultimatehub fly - Enable or disable the fly mode");
	}

	@Test
	void customHeadsPutsTheClickedHeadOnAndTheArrowGoesBack() {
		Player p = withPerm("p", "ultimatehub.menu.customheads");
		p.getReceived().clear();
		cmd(p, "ultimatehub customheads");
		// After the clear, the only line received on opening is lang's openCustomHeads.
		assertEquals(Collections.singletonList(lang("openCustomHeads")), messages(p));
		assertEquals("Custom Heads", openTitle(p));
		Inventory inv = p.getOpenInventory();
		// Every item except the back arrow must be a player head: SKULL_ITEM with data value 3.
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack item = inv.getItem(slot);
			if (item != null && item.getType() != Material.ARROW) {
				assertEquals(Material.SKULL_ITEM + ":3", item.getType() + ":" + item.getDurability(), "slot " + slot);
			}
		}
		int slot = slotOf(inv, Material.SKULL_ITEM);
		String owner = ((SkullMeta) inv.getItem(slot).getItemMeta()).getOwner();
		server.click(p, slot);
		ItemStack helmet = p.getInventory().getHelmet();
		assertEquals(Material.SKULL_ITEM + ":3", helmet.getType() + ":" + helmet.getDurability());
		// The worn head has the same owner as the clicked one, so it shows the same skin.
		assertEquals(owner, ((SkullMeta) helmet.getItemMeta()).getOwner());
		clickOn(p, Material.ARROW);
		assertEquals("Settings", openTitle(p));
	}

	@Test
	void subcommandsWithoutTheirPermission() {
		Player p = join("p");
		Player a = join("a");
		p.getReceived().clear();
		for (String sub : new String[] {"vanish", "fly", "staffchat", "menu", "serverselector", "clearchat", "customheads", "reload"}) {
			cmd(p, "ultimatehub " + sub);
		}
		// clearchat and customheads refuse without a reply.
		assertEquals(Collections.nCopies(6, lang("noPermission")), messages(p));
		// None of the refused commands may have acted: p stays visible, cannot fly, has no menu
		// open and still chats in public.
		assertTrue(a.canSee(p));
		assertFalse(p.getAllowFlight());
		assertNull(p.getOpenInventory());
		server.chat(p, "hi");
		assertGot(a, "<p> hi");
	}

	private Player withPerm(String name, String node) {
		Player p = join(name);
		p.addPermission(node);
		return p;
	}

	/**
	 * Writes straight to the file in the data folder. The running plugin does not see the change
	 * until a reload, as the reload test shows by still finding "Settings" before it.
	 */
	private void edit(String file, String key, Object value) throws Exception {
		YamlConfiguration yml = onDisk(file);
		yml.set(key, value);
		yml.save(dataFile(file));
	}

	/**
	 * Gives a lang message as a player receives it, coloured and then stripped, so it can be
	 * compared with received lines.
	 */
	private String lang(String key) {
		return strip(color(onDisk("lang.yml").getString(key)));
	}

	private static String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
