// Part of the stand-in for the Spigot server.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');
	public static final char COLOR_CHAR = '\u00A7';
	private static final Pattern CODE = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");
	private final char code;
	ChatColor(char code) { this.code = code; }
	@Override public String toString() { return "" + COLOR_CHAR + code; }

	/** The text without any colour or format code (hex colours included). */
	public static String stripColor(String input) { return input == null ? null : CODE.matcher(input).replaceAll(""); }

	/** Turns altColorChar followed by a code character into a colour code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(b[i + 1]) >= 0) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
