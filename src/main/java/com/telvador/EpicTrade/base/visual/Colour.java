package com.telvador.EpicTrade.base.visual;

import net.md_5.bungee.api.ChatColor;

/**
 * An RGB colour, written into text as a hex chat colour code
 */
public class Colour {

	private final int red;
	private final int green;
	private final int blue;

	private Colour(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Colour from a hex string like "#FFAA00"
	 */
	public static Colour from(String hex) {
		// Skips the leading '#', so "#FFAA00" gives 255, 170, 0. Text that is not hex throws
		// NumberFormatException.
		int rgb = Integer.parseInt(hex.substring(1), 16);
		return new Colour(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
	}

	/**
	 * The colour that lies the given ratio (0 to 1) of the way towards another colour
	 */
	Colour mix(Colour to, double ratio) {
		return new Colour(blend(red, to.red, ratio), blend(green, to.green, ratio), blend(blue, to.blue, ratio));
	}

	private static int blend(int from, int to, double ratio) {
		// Rounded, so blending 0 and 255 at 0.5 gives 128.
		return (int) Math.round(from + (to - from) * ratio);
	}

	@Override
	public String toString() {
		// %02x keeps each channel to two digits; for example, 10 becomes "0a".
		return ChatColor.of(String.format("#%02x%02x%02x", red, green, blue)).toString();
	}

}
