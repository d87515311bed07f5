// Part of the stand-in for the Spigot server.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS_BLOCK, DIRT, COBBLESTONE, OAK_PLANKS, OAK_LOG, SAND, GRAVEL, BEDROCK, OBSIDIAN, GLASS,
	RED_STAINED_GLASS, WHITE_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE,
	BLUE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, CHEST, ENDER_CHEST, CRAFTING_TABLE,
	FURNACE, HOPPER, ANVIL, BARRIER, COMMAND_BLOCK, CHAIN_COMMAND_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK,
	EMERALD_BLOCK, COAL, DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT, REDSTONE, STICK, STRING, FEATHER, LEATHER, BONE,
	ARROW, BOOK, WRITABLE_BOOK(1), ENCHANTED_BOOK(1), PAPER, MAP, COMPASS, CLOCK, NAME_TAG, OAK_SIGN(16), APPLE,
	GOLDEN_APPLE, BREAD, CARROT, WHEAT, CAKE(1), EGG(16), SNOWBALL(16), ENDER_PEARL(16), BUCKET(16), WATER_BUCKET(1),
	EXPERIENCE_BOTTLE, PLAYER_HEAD, TOTEM_OF_UNDYING(1), ELYTRA(1), SHIELD(1), BOW(1), FISHING_ROD(1), SHEARS(1),
	IRON_SWORD(1), DIAMOND_SWORD(1), IRON_PICKAXE(1), DIAMOND_PICKAXE(1), DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1),
	POTION(1);
	private final int maxStack;
	Material() { this(64); }
	Material(int maxStack) { this.maxStack = maxStack; }
	public int getMaxStackSize() { return maxStack; }

	/** The material of exactly this name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}

	/** The material of a loosely written name ("minecraft:oak log", "diamond"), or null. */
	public static Material matchMaterial(String name) {
		String n = name.trim().toUpperCase(java.util.Locale.ROOT).replaceAll("\\s+", "_");
		return getMaterial(n.startsWith("MINECRAFT:") ? n.substring(10) : n);
	}
}
