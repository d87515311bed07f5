package com.telvador.EpicTrade.base.gui;

import org.bukkit.event.inventory.ClickType;

/**
 * The kinds of clicks a button reacts to
 */
public enum ActionType {
	LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT;

	/**
	 * @return the action type of a click, or null for any other click (middle, number key, double click, ...)
	 */
	public static ActionType fromClickType(ClickType type) {
		switch (type) {
			case LEFT:
				return LEFT;
			case RIGHT:
				return RIGHT;
			case SHIFT_LEFT:
				return SHIFT_LEFT;
			case SHIFT_RIGHT:
				return SHIFT_RIGHT;
			default:
				// GUI ignores null, so such clicks are cancelled but run no action.
				return null;
		}
	}
}
