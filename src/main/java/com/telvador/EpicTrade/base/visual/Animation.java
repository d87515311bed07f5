package com.telvador.EpicTrade.base.visual;

/**
 * Animated text colouring
 */
public class Animation {

	/**
	 * Colours the text letter by letter with a wave between two colours, moving with time
	 */
	public static String wave(String text, Colour from, Colour to) {
		// One radian every 150 ms, so the wave keeps moving each time the text is rebuilt.
		double phase = System.currentTimeMillis() / 150.0;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char letter = text.charAt(i);
			if (!Character.isWhitespace(letter)) {
				// The ratio stays within 0 to 1, and each letter lags half a radian behind the one
				// before it.
				builder.append(from.mix(to, (Math.sin(phase - i * 0.5) + 1) / 2));
			}
			builder.append(letter);
		}
		return builder.toString();
	}

}
