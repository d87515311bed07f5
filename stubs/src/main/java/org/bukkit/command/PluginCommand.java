// Part of the stand-in for the Spigot server.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	/** Public here (protected on a server) so the stand-in can make the commands of plugin.yml. */
	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (executor == null || !owner.isEnabled()) return false;
		if (!executor.onCommand(sender, this, commandLabel, args) && !usageMessage.isEmpty()) {
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		}
		return true;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public Plugin getPlugin() { return owner; }
}
