package com.telvador.EpicTrade.base.command.requirements;

import org.bukkit.command.CommandSender;

/**
 * Something a sender must meet to run a command
 */
public interface Requirement {

	/**
	 * Test the sender, telling them when they don't meet it
	 *
	 * @param sender sender
	 * @return met
	 */
	boolean test(CommandSender sender);

}
