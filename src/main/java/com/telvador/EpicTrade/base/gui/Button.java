package com.telvador.EpicTrade.base.gui;

import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * The item shown in one slot and the actions run when it is clicked
 */
public class Button {

	private ItemBuilder item;
	private final List<Action> actions = new ArrayList<>();

	public void setItem(ItemBuilder item) {
		this.item = item;
	}

	public ItemBuilder item() {
		return item;
	}

	/**
	 * Sets a new item of the material
	 * @return the item's builder
	 */
	public ItemBuilder material(XMaterial material) {
		// Replaces any earlier item. The returned builder edits the item this button shows.
		item = new ItemBuilder(material);
		return item;
	}

	/**
	 * Adds an action run on click
	 */
	public void action(Action action) {
		// Actions accumulate and run in the order added; none replaces another.
		actions.add(action);
	}

	public List<Action> getActions() {
		return actions;
	}
}
