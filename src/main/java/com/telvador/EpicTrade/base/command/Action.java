/*
 * Callback for a command, given its sender, player and arguments.
 */
package com.telvador.EpicTrade.base.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface Action<T> {

	void run(CommandSender sender, Player player, Arguments arguments);

}
