/*
 * Holds the main colour as a static, non-final Colour parsed from a hex string.
 */
package com.telvador.EpicTrade;

import com.telvador.EpicTrade.base.visual.Colour;

public class ColourPalette {

	public static Colour MAIN = Colour.from("#FFFF00");
	
}
