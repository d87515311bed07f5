// Stand-in for Spigot.
package org.bukkit.enchantments;

public class Enchantment {
	/**
	 * Only LUCK exists in this stub; Spigot defines every enchantment.
	 */
	public static final Enchantment LUCK = new Enchantment("LUCK");
	private final String name;

	private Enchantment(String name) { this.name = name; }

	public String getName() { return name; }
}
