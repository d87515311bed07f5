// Part of the stand-in for the Spigot server.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment LUCK = new Enchantment("LUCK");
	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	@Override public String toString() { return name; }
}
