/*
 * Fixed colour constants used by terms and animations; Colour.from parses each one once, at class
 * load, from a hex string into red, green and blue channels.
 */
package com.telvador.EpicTrade.base.visual;

/**
 * Minecraft's own chat colours
 */
public class Colours {

	public static final Colour GRAY = Colour.from("#AAAAAA");
	public static final Colour GOLD = Colour.from("#FFAA00");
	public static final Colour YELLOW = Colour.from("#FFFF55");
	public static final Colour RED = Colour.from("#FF5555");
	public static final Colour GREEN = Colour.from("#55FF55");
	public static final Colour AQUA = Colour.from("#55FFFF");
	public static final Colour WHITE = Colour.from("#FFFFFF");

}
