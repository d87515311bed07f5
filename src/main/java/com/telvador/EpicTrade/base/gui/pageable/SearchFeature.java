package com.telvador.EpicTrade.base.gui.pageable;

/**
 * Decides which objects a search keeps
 */
public interface SearchFeature<OBJ> {

	/**
	 * @return true if the object matches the search text
	 */
	boolean matches(OBJ object, String search);

}
