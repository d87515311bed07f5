/*
 * Lets only players through a command node; any other sender, such as the console, gets the
 * prefixed translatable red message and a false result.
 */
package com.telvador.EpicTrade.base.command.requirements;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Requires the sender to be a player
 */
public class PlayerRequirement implements Requirement {

	public static Term PLAYER_ONLY_MESSAGE = Term.create("PlayerRequirement.message", "Only players can use this command.", Colours.RED);

	private final SpigotTelvadorPlugin plugin;

	public PlayerRequirement(SpigotTelvadorPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean test(CommandSender sender) {
		// Passing this check lets later actions rely on the Player that CommandNode passes, which
		// is null for non-players.
		if (sender instanceof Player) {
			return true;
		}
		sender.sendMessage(plugin.getPrefix() + PLAYER_ONLY_MESSAGE.get());
		return false;
	}

}
