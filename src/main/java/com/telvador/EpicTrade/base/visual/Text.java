package com.telvador.EpicTrade.base.visual;

import org.bukkit.ChatColor;

/**
 * Colour codes in text
 */
public class Text {

	/**
	 * Turns '&' colour codes into chat colour codes
	 */
	public static String chatColor(String text) {
		// Only '&' followed by a valid code character is converted; any other '&' stays as typed.
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Same as {@link #chatColor(String)}
	 */
	public static String color(String text) {
		return chatColor(text);
	}

	/**
	 * Removes every colour code, hex colours included
	 */
	public static String stripColor(String text) {
		return ChatColor.stripColor(text);
	}

}
