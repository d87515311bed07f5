// Stand-in for Spigot.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	/**
	 * Only five colours; Spigot's enum also has the other colours and format codes such as BOLD.
	 */
	DARK_AQUA('3'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');
	public static final char COLOR_CHAR = '\u00A7';
	private static final Pattern CODE = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");
	private final char code;
	ChatColor(char code) { this.code = code; }
	@Override public String toString() { return "" + COLOR_CHAR + code; }

	public static String stripColor(String input) { return input == null ? null : CODE.matcher(input).replaceAll(""); }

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
