package com.telvador.EpicTrade.base.gui;

import java.util.HashMap;

/**
 * The layout of a window: title, size and the entries of its slots
 */
public class Model {

	private String title;
	private int slots;
	private final HashMap<Integer, Entry> entries = new HashMap<>();

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSlots(int slots) {
		// Passed to createInventory, so it must be a multiple of 9 from 9 to 54.
		this.slots = slots;
	}

	public int getSlots() {
		return slots;
	}

	/**
	 * Puts a button into a slot
	 * @param slot the slot, counted from 1
	 * @param entry lays out the button
	 */
	public void button(int slot, Entry entry) {
		// A second entry for the same slot replaces the first.
		entries.put(slot, entry);
	}

	/**
	 * @return the entries by slot, counted from 1
	 */
	public HashMap<Integer, Entry> getEntries() {
		return entries;
	}
}
