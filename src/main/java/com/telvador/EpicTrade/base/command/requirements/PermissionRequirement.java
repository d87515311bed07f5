/*
 * Lets a command node go on only when the sender has the given permission; otherwise it sends the
 * plugin prefix and a translatable red message.
 */
package com.telvador.EpicTrade.base.command.requirements;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;

import org.bukkit.command.CommandSender;

/**
 * Requires the sender to have a permission
 */
public class PermissionRequirement implements Requirement {

	public static Term NO_PERMISSION_MESSAGE = Term.create("PermissionRequirement.message", "You don't have permission to do that.", Colours.RED);

	private final SpigotTelvadorPlugin plugin;
	private final String permission;

	public PermissionRequirement(SpigotTelvadorPlugin plugin, String permission) {
		this.plugin = plugin;
		this.permission = permission;
	}

	@Override
	public boolean test(CommandSender sender) {
		if (sender.hasPermission(permission)) {
			return true;
		}
		// The sender is told here before false is returned, because CommandNode.execute just stops
		// without telling the sender anything.
		sender.sendMessage(plugin.getPrefix() + NO_PERMISSION_MESSAGE.get());
		return false;
	}

}
