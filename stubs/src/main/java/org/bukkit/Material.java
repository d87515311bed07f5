// Stand-in for Spigot.
package org.bukkit;

/** AIR, BEDROCK, the materials the plug-in's XMaterial names, and a few ordinary items to give. */
public enum Material {
	AIR, BEDROCK, STONE, DIRT, DIAMOND, GOLD_INGOT, DIAMOND_SWORD(1), ANVIL, ARROW, BARRIER, BLUE_STAINED_GLASS_PANE, BOOK,
	CHAIN_COMMAND_BLOCK, COMMAND_BLOCK, COMPASS, EMERALD, EXPERIENCE_BOTTLE, GRAY_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE,
	OAK_SIGN(16), PLAYER_HEAD, RED_STAINED_GLASS, RED_STAINED_GLASS_PANE;
	private final int maxStack;
	Material() { this(64); }
	Material(int maxStack) { this.maxStack = maxStack; }
	public int getMaxStackSize() { return maxStack; }

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
