/*
 * Checks one plugin enable on a fresh run folder: the console names UltimateHub, the six data
 * files exist under plugins/UltimateHub, and config.yml keeps the settings-menu title with its raw
 * & colour code.
 */
package me.quanorel.ultimatehub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enableWritesTheFilesAndShowsTheBanner() throws Exception {
		assertTrue(console.toString("UTF-8").contains("UltimateHub"));
		for (String name : new String[] {"config.yml", "lang.yml", "items.yml", "data.yml", "serverSelector.yml", "customJoinItems.yml"}) {
			assertTrue(dataFile(name).isFile(), name);
		}
		assertEquals("&8Settings", onDisk("config.yml").getString("Inventory.Options.Name"));
	}
}
