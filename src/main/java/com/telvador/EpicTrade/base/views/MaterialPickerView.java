/*
 * Holds one translatable term shared by material pickers; its starred word is shown in aqua and
 * the text around it in gray.
 */
package com.telvador.EpicTrade.base.views;

import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;

/**
 * Shared terms of the material pickers
 */
public class MaterialPickerView {

	public static final Term CHOOSE_ACTION = Term.create("MaterialPickerView.choose", "**Click** to choose", Colours.GRAY, Colours.AQUA);

}
