package com.telvador.EpicTrade.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds an item stack step by step
 */
public class ItemBuilder {

	private final ItemStack item;

	/**
	 * The material's item, or air when the server has no such material
	 */
	public ItemBuilder(XMaterial material) {
		// Air items have no meta, so every later change on such a builder does nothing, and GUI
		// leaves that slot empty.
		this.item = material.getAsItemStack().orElse(new ItemStack(Material.AIR));
	}

	/**
	 * Works on a copy of the item, the given one stays unchanged
	 */
	public ItemBuilder(ItemStack item) {
		this.item = item.clone();
	}

	public ItemStack get() {
		// The stack itself, not a copy: later calls on this builder still change it.
		return item;
	}

	public ItemBuilder name(String name) {
		return meta(meta -> meta.setDisplayName(name));
	}

	/**
	 * A blank name, so the tooltip shows nothing
	 */
	public ItemBuilder name() {
		return name(" ");
	}

	/**
	 * Adds lore lines
	 */
	public ItemBuilder lore(String... lines) {
		return meta(meta -> {
			// Adds to existing lore instead of replacing it; clearLore removes it.
			List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
			lore.addAll(Arrays.asList(lines));
			meta.setLore(lore);
		});
	}

	/**
	 * Adds one lore line
	 */
	public ItemBuilder appendLore(String line) {
		return lore(line);
	}

	public ItemBuilder clearLore() {
		return meta(meta -> meta.setLore(null));
	}

	public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
		// true lets the level go past the enchantment's usual maximum.
		return meta(meta -> meta.addEnchant(enchantment, level, true));
	}

	/**
	 * Sets the owner of a player head
	 */
	@SuppressWarnings("deprecation")
	public ItemBuilder skull(String owner) {
		return meta(meta -> {
			// Items that are not heads are left unchanged.
			if (meta instanceof SkullMeta) ((SkullMeta) meta).setOwner(owner);
		});
	}

	private ItemBuilder meta(Consumer<ItemMeta> change) {
		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			change.accept(meta);
			// The meta is a copy, so it must be set back for changes to stick.
			item.setItemMeta(meta);
		}
		return this;
	}

}
