package me.quanorel.ultimatehub.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Sends join titles and the tab list header and footer, with '&' codes translated.
 */
public class TitleAPI {

	/**
	 * Times are in ticks.
	 */
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		p.sendTitle(color(title), color(subtitle), fadeIn, stay, fadeOut);
	}

	public static void sendTabTitle(Player p, String header, String footer) {
		p.setPlayerListHeaderFooter(color(header), color(footer));
	}

	private static String color(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
}
