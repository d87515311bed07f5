// Stand-in for Spigot.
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
		// No executor gives false here; Spigot calls the plugin instead.
		return executor != null && owner.isEnabled() && executor.onCommand(sender, this, commandLabel, args);
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public Plugin getPlugin() { return owner; }
}
