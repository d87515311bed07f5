package com.telvador.EpicTrade.base.utils;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Materials the plugin names, looked up on the running server
 */
public enum XMaterial {

	ANVIL,
	ARROW,
	BARRIER,
	BEDROCK,
	BLUE_STAINED_GLASS_PANE,
	BOOK,
	CHAIN_COMMAND_BLOCK,
	COMMAND_BLOCK,
	COMPASS,
	EMERALD,
	EXPERIENCE_BOTTLE,
	GRAY_STAINED_GLASS_PANE,
	LIME_STAINED_GLASS_PANE,
	OAK_SIGN,
	PLAYER_HEAD,
	RED_STAINED_GLASS,
	RED_STAINED_GLASS_PANE;

	/**
	 * An item of this material, empty when the server has no such material
	 */
	public Optional<ItemStack> getAsItemStack() {
		Material material = Material.getMaterial(name());
		return material == null ? Optional.empty() : Optional.of(new ItemStack(material));
	}

}
