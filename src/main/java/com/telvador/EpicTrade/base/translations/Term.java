package com.telvador.EpicTrade.base.translations;

import com.telvador.EpicTrade.base.visual.Colour;

/**
 * A translatable piece of text: text outside ** takes the first colour, text inside ** the second
 */
public class Term {

	private final String key;
	private final String defaultText;
	private final Colour[] colours;

	private Term(String key, String defaultText, Colour[] colours) {
		this.key = key;
		this.defaultText = defaultText;
		this.colours = colours;
	}

	public static Term create(String key, String defaultText, Colour... colours) {
		return new Term(key, defaultText, colours);
	}

	/**
	 * The translated (or default) text, coloured
	 */
	public String get() {
		// The -1 limit keeps empty parts so their parity stays aligned. "**A** b" gives ["", "A",
		// " b"], and A sits at odd index 1.
		String[] parts = TranslationManager.translate(key, defaultText).split("\\*\\*", -1);
		StringBuilder builder = new StringBuilder();
		Colour current = null;
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].isEmpty()) continue;
			// Odd parts (inside **) take the second colour if there is one. With a single colour
			// everything uses it, and with none no codes are added.
			Colour colour = colours.length == 0 ? null : colours[i % 2 == 1 && colours.length > 1 ? 1 : 0];
			// A code is appended only when the colour changes.
			if (colour != current) builder.append(colour);
			current = colour;
			builder.append(parts[i]);
		}
		return builder.toString();
	}

}
