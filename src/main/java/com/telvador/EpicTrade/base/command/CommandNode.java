package com.telvador.EpicTrade.base.command;

import com.telvador.EpicTrade.base.command.requirements.Requirement;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A node of a command: its requirements and its action
 *
 * @param <T> value type
 * @param <A> argument type
 */
public class CommandNode<T, A extends Argument<T>> {

	private final List<Requirement> requirements = new ArrayList<>();
	private Action<T> action;

	/**
	 * Add a requirement the sender must meet
	 *
	 * @param requirement requirement
	 */
	public void require(Requirement requirement) {
		requirements.add(requirement);
	}

	/**
	 * Set what this node does
	 *
	 * @param action action
	 */
	public void action(Action<T> action) {
		this.action = action;
	}

	/**
	 * Run this node, stopping at the first unmet requirement
	 *
	 * @param sender sender
	 * @param arguments arguments
	 */
	public void execute(CommandSender sender, Arguments arguments) {
		// Requirements run in the order they were added. The first one that fails has already told
		// the sender why, so nothing more is sent.
		for (Requirement requirement : requirements) {
			if (!requirement.test(sender)) {
				return;
			}
		}
		if (action != null) {
			// The player is null for any sender that is not a player.
			action.run(sender, sender instanceof Player ? (Player) sender : null, arguments);
		}
	}

}
