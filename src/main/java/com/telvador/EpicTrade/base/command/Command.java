package com.telvador.EpicTrade.base.command;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.command.arguments.SpecificArgument;

import java.util.Arrays;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * A command of the plugin.yml, defined as a tree of nodes
 */
public abstract class Command implements CommandExecutor {

	private final SpigotTelvadorPlugin plugin;
	private final String name;
	private CommandNode<String, SpecificArgument> root;

	public Command(SpigotTelvadorPlugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
		// Commands not declared in plugin.yml get no executor and are never run through this
		// class.
		if (isRegistered()) {
			plugin.getInstance().getCommand(name).setExecutor(this);
		}
	}

	/**
	 * Get if the command is registered in the plugin.yml
	 *
	 * @return registered
	 */
	public boolean isRegistered() {
		return plugin.getInstance().getCommand(name) != null;
	}

	/**
	 * Define the requirements and actions of this command
	 *
	 * @param root the root node
	 */
	public abstract void define(CommandNode<String, SpecificArgument> root);

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		// The tree is built on first use and then reused, so define runs at most once.
		if (root == null) {
			root = new CommandNode<>();
			define(root);
		}
		Arguments arguments = new Arguments();
		arguments.addAll(Arrays.asList(args));
		root.execute(sender, arguments);
		// Always true, so Bukkit never prints the plugin.yml usage text; requirements send their
		// own messages.
		return true;
	}

}
