/*
 * Tests for the settings menu that "/ultimatehub menu" opens, and for the pages its buttons lead
 * to: wardrobe, hats, particles, chat, nick and tab colours, weather, visibility and hub. menu
 * opens the menu and clicks buttons by material through clickOn. clickData picks a button by
 * material and data value where several share a material, such as wool colours and dye. The later
 * tests check rules: one node per button, particles pausing while others are hidden, a bad stored
 * colour falling back, and menus ignoring items that are not their own.
 */
package me.quanorel.ultimatehub;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Function;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The settings menu's buttons (jobs 13-22). */
class MenuTest extends ServerTest {

	@Test
	void wardrobePutsOnAndTakesOffArmour() {
		Player p = joinOp("Ann");
		// LEATHER_BOOTS opens Boots. Diamond boots go on, BARRIER takes them off and ARROW returns
		// to Settings.
		menu(p, LEATHER_BOOTS);
		assertEquals("Boots", openTitle(p));
		clickOn(p, DIAMOND_BOOTS);
		assertEquals(DIAMOND_BOOTS, p.getInventory().getBoots().getType());
		clickOn(p, BARRIER);
		assertNull(p.getInventory().getBoots());
		clickOn(p, ARROW);
		assertEquals("Settings", openTitle(p));
		// The other three wardrobe buttons are only checked to open their page and return.
		Material[] buttons = {LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS};
		String[] titles = {"Helmets", "Chestplates", "Leggings"};
		for (int i = 0; i < buttons.length; i++) {
			clickOn(p, buttons[i]);
			assertEquals(titles[i], openTitle(p));
			clickOn(p, ARROW);
		}
	}

	@Test
	void hatPagesPutBlocksOnTheHead() {
		Player p = joinOp("Ann");
		// Clicking a hat block wears it and closes the menu.
		menu(p, JACK_O_LANTERN, GLASS);
		assertEquals(GLASS, p.getInventory().getHelmet().getType());
		assertNull(p.getOpenInventory());
		menu(p, JACK_O_LANTERN, ARROW);
		assertEquals("Hats (2/2)", openTitle(p));
		clickOn(p, ARROW);
		assertEquals("Hats (1/2)", openTitle(p));
		// On page 1 the arrow goes forward again, so PRISMARINE is taken from page 2.
		clickOn(p, ARROW);
		clickOn(p, PRISMARINE);
		assertEquals(PRISMARINE, p.getInventory().getHelmet().getType());
		// STAINED_GLASS takes the hat off rather than wearing one.
		menu(p, JACK_O_LANTERN, STAINED_GLASS);
		assertNull(p.getInventory().getHelmet());
		menu(p, JACK_O_LANTERN, BARRIER);
		assertEquals("Settings", openTitle(p));
	}

	@Test
	void particleShowsEveryTenTicksUntilRemoved() {
		Player p = joinOp("Ann");
		menu(p, NETHER_STAR, RED_ROSE);
		// RED_ROSE starts HEART, and 10 ticks give exactly one.
		server.tick(10);
		assertEquals(1, particles(p, "HEART"));
		// SUGAR is refused with alreadyRunningOne while HEART runs. The next 10 ticks add one
		// HEART and no CLOUD.
		clickOn(p, SUGAR);
		assertGot(p, lang("Particles.alreadyRunningOne"));
		server.tick(10);
		assertEquals(2, particles(p, "HEART"));
		assertEquals(0, particles(p, "CLOUD"));
		clickOn(p, BARRIER);
		assertGot(p, lang("Particles.removeParticles"));
		// An empty effect name counts every particle line, so after BARRIER the total stays at the
		// two hearts over 20 more ticks.
		server.tick(20);
		assertEquals(2, particles(p, ""));
	}

	@Test
	void chatColourColoursLaterMessagesUntilReset() {
		Player p = joinOp("Ann");
		menu(p, MAGMA_CREAM, WOOL);
		assertEquals("Chat Color", openTitle(p));
		// Wool with data 1 is the button that sets GOLD.
		clickData(p, WOOL, 1);
		server.chat(p, "hi");
		assertTrue(p.getReceived().contains("message: <" + p.getDisplayName() + "> " + ChatColor.GOLD + "hi"));
		clickOn(p, BARRIER);
		server.chat(p, "ho");
		// BARRIER puts chat back to Chat.defaultChatColor from config.yml.
		ChatColor def = ChatColor.valueOf(onDisk("config.yml").getString("Chat.defaultChatColor"));
		assertTrue(p.getReceived().contains("message: <" + p.getDisplayName() + "> " + def + "ho"));
	}

	@Test
	void nickColourIsKeptOverARestart() throws Exception {
		colourSurvivesRestart(CAKE, "Nick", Player::getDisplayName);
	}

	@Test
	void tabColourIsKeptOverARestart() throws Exception {
		colourSurvivesRestart(NAME_TAG, "Tab", Player::getPlayerListName);
	}

	@Test
	void chatToggleStopsAndRestoresChat() {
		Player p = joinOp("Ann");
		Player q = join("Bob");
		// Toggling chat off hides other players' chat from p only; Bob still sees his own line.
		menu(p, MAGMA_CREAM, EYE_OF_ENDER);
		assertGot(p, lang("Chat.toggleChat"));
		server.chat(q, "one");
		assertGot(q, "<Bob> one");
		assertFalse(messages(p).contains("<Bob> one"));
		menu(p, MAGMA_CREAM, EYE_OF_ENDER);
		assertGot(p, lang("Chat.showChat"));
		server.chat(q, "two");
		assertGot(p, "<Bob> two");
	}

	@Test
	void rainButtonsChangeTheWeather() {
		Player p = joinOp("Ann");
		World w = server.getWorld("world");
		// WATER_BUCKET starts rain and BUCKET stops it, each with its lang message.
		menu(p, WATER_BUCKET);
		assertTrue(w.hasStorm());
		assertGot(p, lang("rainOn"));
		clickOn(p, BUCKET);
		assertFalse(w.hasStorm());
		assertGot(p, lang("rainOff"));
	}

	@Test
	void visibilityButtonsHideAndShowOthers() {
		Player p = joinOp("Ann");
		Player q = join("Bob");
		Player r = join("Cid");
		menu(p);
		// Dye data 8 hides both players with a single message. It also turns the slot 1 join item
		// to data 8; dye data 10 undoes both.
		clickData(p, INK_SACK, 8);
		assertFalse(p.canSee(q) || p.canSee(r));
		assertEquals(1, messages(p).stream().filter(lang("visibilityOff")::equals).count(), "once, not once a player");
		assertEquals(8, p.getInventory().getItem(1).getDurability());
		clickData(p, INK_SACK, 10);
		assertTrue(p.canSee(q));
		assertEquals(10, p.getInventory().getItem(1).getDurability());
	}

	@Test
	void bedGoesToTheHubAndArrowClosesTheMenu() {
		Player p = joinOp("Ann");
		// With no hub set, BED only warns and closes the menu.
		menu(p, BED);
		assertGot(p, "The hub has not yet been set!");
		assertNull(p.getOpenInventory());
		cmd(p, "sethub");
		String hub = p.getLocation().toString();
		p.teleport(new Location(server.getWorld("world"), 40, 70, -9));
		menu(p, BED);
		// After sethub, BED brings the player back to exactly the stored location.
		assertEquals(hub, p.getLocation().toString());
		menu(p, ARROW);
		assertNull(p.getOpenInventory());
	}

	/** Rule: a menu button, a hat or a particle wants its own node; without it the player is told so. */
	@Test
	void buttonsRefusePlayersWithoutTheirNode() {
		Player p = join("Bob");
		for (String node : new String[] {"menu.main", "menu.hats", "menu.particles", "particles.hearts", "menu.chatsettings",
				"chatsettings.tabcolor"}) {
			p.addPermission("ultimatehub." + node);
		}
		// menu.hats opens the page, but without a node for GLASS the hat is refused, not worn, and
		// the page stays open.
		menu(p, JACK_O_LANTERN, GLASS);
		assertGot(p, lang("noHatsPermission"));
		assertNull(p.getInventory().getHelmet());
		assertEquals("Hats (1/2)", openTitle(p));
		// No wardrobe node, so the menu closes with noPermission.
		menu(p, LEATHER_BOOTS);
		assertGot(p, lang("noPermission"));
		assertNull(p.getOpenInventory());
		menu(p, NETHER_STAR);
		Inventory inv = p.getOpenInventory();
		// Only particles.hearts is held: RED_ROSE is present, SUGAR is missing so slotOf fails,
		// and REDSTONE_BLOCK is shown but its click is refused.
		slotOf(inv, RED_ROSE);
		assertThrows(AssertionError.class, () -> slotOf(inv, SUGAR));
		clickOn(p, REDSTONE_BLOCK);
		assertGot(p, lang("Particles.noParticlesPermission"));
		p.getReceived().clear();
		// chatsettings.tabcolor is not enough for the chat colour page; adding
		// chatsettings.chatcolor opens it.
		menu(p, MAGMA_CREAM, WOOL);
		assertGot(p, lang("noPermission"));
		p.addPermission("ultimatehub.chatsettings.chatcolor");
		menu(p, MAGMA_CREAM, WOOL);
		assertEquals("Chat Color", openTitle(p));
	}

	/** Rule: particles pause while the player hides the others with the visibility item. */
	@Test
	void particlesPauseWhileOthersAreHidden() {
		Player p = joinOp("Ann");
		menu(p, NETHER_STAR, RED_ROSE);
		// Hiding others with the slot 1 item stops the hearts, with none in 20 ticks. Showing them
		// again resumes at one per 10 ticks.
		server.hold(p, 1);
		server.interact(p, Action.RIGHT_CLICK_AIR);
		assertGot(p, lang("visibilityOff"));
		server.tick(20);
		assertEquals(0, particles(p, ""));
		server.interact(p, Action.RIGHT_CLICK_AIR);
		server.tick(10);
		assertEquals(1, particles(p, "HEART"));
	}

	/** Rule: a stored chat colour that is no colour name falls back to Chat.defaultChatColor. */
	@Test
	void storedChatColourThatIsNoColourFallsBack() throws Exception {
		String uuid = join("Ann").getUniqueId().toString();
		// The files are edited while the plugin is stopped, because disabling saves the config and
		// would write over the change.
		server.disablePlugins();
		// "PINKISH" is not a ChatColor name, so chat falls back to the AQUA default written next.
		edit("data.yml", uuid + ".ChatColor", "PINKISH");
		edit("config.yml", "Chat.defaultChatColor", "AQUA");
		boot();
		Player p = join("Ann");
		server.chat(p, "hi");
		assertTrue(p.getReceived().contains("message: <" + p.getDisplayName() + "> " + ChatColor.AQUA + "hi"));
	}

	/**
	 * Rule: the menus take nothing in and act only on their own slots: an item on the cursor stays there over an
	 * empty slot, a copy of a button in the player's own inventory does nothing, and a shift-click leaves the
	 * player's own item where it is.
	 */
	@Test
	void menusTakeNothingInAndIgnoreThePlayersOwnItems() {
		Player p = joinOp("Ann");
		server.give(p, new ItemStack(ENDER_CHEST), 4);
		// Each path opens one menu. The first empty array is the settings menu itself, and null
		// stands for the ender chest gadgets menu. The last entry is not clicked through at all:
		// that index runs the server selector command instead.
		Material[][] paths = {{}, {LEATHER_HELMET}, {LEATHER_CHESTPLATE}, {LEATHER_LEGGINGS}, {LEATHER_BOOTS},
				{JACK_O_LANTERN}, {JACK_O_LANTERN, ARROW}, {NETHER_STAR}, {MAGMA_CREAM}, {MAGMA_CREAM, WOOL},
				{MAGMA_CREAM, CAKE}, {MAGMA_CREAM, NAME_TAG}, {SKULL_ITEM}, null, {}};
		for (int i = 0; i < paths.length; i++) {
			if (paths[i] == null) {
				server.hold(p, 4);
				server.interact(p, Action.RIGHT_CLICK_AIR);
			} else if (i == paths.length - 1) {
				cmd(p, "ultimatehub serverselector");
			} else {
				menu(p, paths[i]);
			}
			Inventory inv = p.getOpenInventory();
			// empty scans up from slot 0 for a free slot, and button scans down for a filled one.
			// Capping at 36 keeps button a valid slot of the player's own inventory, where the
			// copy is given below.
			int empty = 0, button = Math.min(inv.getSize(), 36) - 1;
			while (inv.getItem(empty) != null) {
				empty++;
			}
			while (inv.getItem(button) == null) {
				button--;
			}
			ItemStack dirt = new ItemStack(DIRT);
			p.setItemOnCursor(dirt);
			// Clicking an empty menu slot with dirt on the cursor must neither place the dirt nor
			// replace the cursor item.
			server.click(p, empty);
			assertNull(inv.getItem(empty), inv.getName());
			assertSame(dirt, p.getItemOnCursor());
			p.setItemOnCursor(null);

			// A copy with the button's type, data and meta, put in the player's own inventory at
			// the same index.
			ItemStack copy = new ItemStack(inv.getItem(button).getType(), 1, inv.getItem(button).getDurability());
			copy.setItemMeta(inv.getItem(button).getItemMeta());
			server.give(p, copy, button);
			server.give(p, dirt, 7);
			// A snapshot of everything a button could change: the message count, the display and
			// tab names, and the four armour pieces.
			String before = p.getReceived().size() + " " + p.getDisplayName() + p.getPlayerListName() + p.getInventory().getHelmet()
					+ p.getInventory().getChestplate() + p.getInventory().getLeggings() + p.getInventory().getBoots();
			// These two clicks are the own-inventory copy and the shift-click on dirt that the
			// rule above describes.
			server.click(p, button, true, false);
			server.click(p, 7, true, true);
			assertEquals(before, p.getReceived().size() + " " + p.getDisplayName() + p.getPlayerListName() + p.getInventory().getHelmet()
					+ p.getInventory().getChestplate() + p.getInventory().getLeggings() + p.getInventory().getBoots(), inv.getName());
			// The menu must stay open, and both items must be the very same objects, still in
			// their slots.
			assertSame(inv, p.getOpenInventory(), inv.getName());
			assertSame(copy, p.getInventory().getItem(button));
			assertSame(dirt, p.getInventory().getItem(7));
			// The copy is cleared so the next menu starts without this menu's button in the
			// player's inventory.
			p.getInventory().setItem(button, null);
		}
	}

	/**
	 * Picks gold (wool data 1) for the nick or the tab name. It checks the name and the data.yml
	 * key "<uuid>.NickColor" or "<uuid>.TabColor", then that the colour is applied again after a
	 * restart. Finally BARRIER resets the name to Chat.defaultNickColor or Chat.defaultTabColor,
	 * and that reset must also survive a restart.
	 */
	private void colourSurvivesRestart(Material button, String kind, Function<Player, String> name) throws Exception {
		Player p = joinOp("Ann");
		String key = p.getUniqueId() + "." + kind + "Color";
		menu(p, MAGMA_CREAM, button);
		clickData(p, WOOL, 1);
		assertEquals(ChatColor.GOLD + "Ann", name.apply(p));
		assertEquals("GOLD", onDisk("data.yml").getString(key));
		restart();
		p = joinOp("Ann");
		assertEquals(ChatColor.GOLD + "Ann", name.apply(p));
		menu(p, MAGMA_CREAM, button, BARRIER);
		String def = onDisk("config.yml").getString("Chat.default" + kind + "Color");
		assertEquals(ChatColor.valueOf(def) + "Ann", name.apply(p));
		restart();
		assertEquals(ChatColor.valueOf(def) + "Ann", name.apply(join("Ann")));
	}

	/** Opens the settings menu and clicks these buttons in turn. */
	private void menu(Player p, Material... buttons) {
		cmd(p, "ultimatehub menu");
		for (Material m : buttons) {
			clickOn(p, m);
		}
	}

	private void clickData(Player p, Material m, int data) {
		Inventory inv = p.getOpenInventory();
		for (int slot = 0; slot < inv.getSize(); slot++) {
			if (inv.getItem(slot) != null && inv.getItem(slot).getType() == m && inv.getItem(slot).getDurability() == data) {
				server.click(p, slot);
				return;
			}
		}
		// Failing with AssertionError, like slotOf, names the missing button and the menu it was
		// looked for in.
		throw new AssertionError(m + ":" + data + " is not in " + inv.getName());
	}

	private long particles(Player p, String effect) {
		return p.getReceived().stream().filter(l -> l.startsWith("particle " + effect)).count();
	}

	private String lang(String key) {
		return strip(ChatColor.translateAlternateColorCodes('&', onDisk("lang.yml").getString(key)));
	}

	/**
	 * Unlike JoinAndRulesTest's edit, this one does not restart the plugin; the caller stops and
	 * boots it around the edits.
	 */
	private void edit(String file, String path, String value) throws Exception {
		YamlConfiguration yml = onDisk(file);
		yml.set(path, value);
		yml.save(dataFile(file));
	}
}
