package com.telvador.EpicTrade.base.gui;

/**
 * Lays out the button of one slot
 */
@FunctionalInterface
public interface Entry {

	/**
	 * Called on a fresh Button every time the window is built, including each reopen.
	 */
	void button(Button button);

}
