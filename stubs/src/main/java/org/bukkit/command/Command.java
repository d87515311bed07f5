// Stand-in for Spigot.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<>();
	protected String description = "";
	protected String usageMessage;

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
	public String getName() { return name; }
	public List<String> getAliases() { return aliases; }

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}
}
