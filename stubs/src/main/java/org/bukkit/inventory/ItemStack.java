// Stand-in for Spigot.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
	private final Material type;
	private int amount;
	private StandInItemMeta meta; // null when the item has none

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public boolean hasItemMeta() { return meta != null; }

	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new StandInItemMeta() : meta.clone(); }

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || ((StandInItemMeta) itemMeta).isEmpty() ? null : ((StandInItemMeta) itemMeta).clone();
		return true;
	}

	public boolean isSimilar(ItemStack stack) { return stack != null && type == stack.type && Objects.equals(meta, stack.meta); }
	@Override public boolean equals(Object obj) { return obj instanceof ItemStack && amount == ((ItemStack) obj).amount && isSimilar((ItemStack) obj); }
	@Override public int hashCode() { return Objects.hash(type, amount, meta); }

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		if (amount != 1) map.put("amount", amount);
		// Meta is written as a plain map of its fields, where Spigot writes an ItemMeta object.
		if (meta != null) map.put("meta", meta.clone().fields);
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> args) {
		Material type = Material.getMaterial(String.valueOf(args.get("type")));
		Object amount = args.get("amount");
		ItemStack item = new ItemStack(type == null ? Material.AIR : type, amount instanceof Number ? ((Number) amount).intValue() : 1);
		if (args.get("meta") instanceof Map) item.setItemMeta(new StandInItemMeta((Map<?, ?>) args.get("meta")));
		return item;
	}

	@Override public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta.fields) + "}"; }
}
