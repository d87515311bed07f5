package com.telvador.EpicTrade.base.gui;

import org.bukkit.entity.Player;

/**
 * What a button does when it is clicked
 */
@FunctionalInterface
public interface Action {

	/**
	 * The type is never null: clicks without an ActionType don't reach actions.
	 */
	void onClick(ActionType type, Player clicker);

}
