package com.telvador.EpicTrade.base.gui.pageable;

import com.telvador.EpicTrade.base.visual.Text;

/**
 * Keeps the objects of which a searchable text contains the search text (case and colours ignored)
 */
public abstract class BasicSearch<OBJ> implements SearchFeature<OBJ> {

	public abstract String[] getSearchableText(OBJ object);

	@Override
	public boolean matches(OBJ object, String search) {
		// Colour codes are stripped on both sides, so "dia" matches a coloured "Diamond".
		String term = Text.stripColor(search).toLowerCase();
		for (String text : getSearchableText(object)) {
			if (Text.stripColor(text).toLowerCase().contains(term)) return true;
		}
		return false;
	}
}
