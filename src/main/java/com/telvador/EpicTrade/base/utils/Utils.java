package com.telvador.EpicTrade.base.utils;

import com.telvador.EpicTrade.base.gui.Action;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * General helpers
 */
public class Utils {

	private static final Term BACK = Term.create("Utils.back", "Back");

	/**
	 * "EpicTrade" -> ["Epic", "Trade"]
	 */
	public static String[] splitCamelCase(String text) {
		// Splits only where a lower-case letter meets an upper-case one, so "HTTPServer" stays one
		// part.
		return text.split("(?<=\\p{Ll})(?=\\p{Lu})");
	}

	/**
	 * GRAY_STAINED_GLASS_PANE -> "Gray Stained Glass Pane"
	 */
	public static String getEnumName(Enum<?> value) {
		StringBuilder builder = new StringBuilder();
		for (String word : value.name().split("_")) {
			// Skips empty words, so a doubled or trailing underscore adds no extra space. The
			// first letter keeps its case.
			if (word.isEmpty()) continue;
			if (builder.length() > 0) builder.append(' ');
			builder.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return builder.toString();
	}

	/**
	 * Whether the stack is null, air or has no items
	 */
	public static boolean isEmpty(ItemStack item) {
		return item == null || item.getType() == Material.AIR || item.getAmount() < 1;
	}

	/**
	 * Whether both stacks have the same type, display name and lore
	 */
	public static boolean isSimilarWithLore(ItemStack a, ItemStack b) {
		// Amount, enchantments and other meta are ignored. Both stacks must be non-null, while a
		// missing name or lore on both sides compares as equal.
		return a.getType() == b.getType()
				&& Objects.equals(getDisplayName(a), getDisplayName(b))
				&& Objects.equals(getLore(a), getLore(b));
	}

	/**
	 * The item's display name, null when it has none
	 */
	public static String getDisplayName(ItemStack item) {
		return item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : null;
	}

	private static List<String> getLore(ItemStack item) {
		return item.hasItemMeta() && item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : null;
	}

	/**
	 * Makes the button a back arrow running the action
	 */
	public static void BackButton(Button button, Action action) {
		// Replaces any item set before. The action is added to any actions already on the button.
		button.material(XMaterial.ARROW).name(Animation.wave(BACK.get(), Colours.RED, Colours.WHITE));
		button.action(action);
	}

}
