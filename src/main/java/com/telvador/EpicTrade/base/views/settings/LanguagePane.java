/*
 * Settings button that shows the configured language. On click it steps to the next entry of
 * getLanguages, writes that entry to the config file, switches the translation manager and redraws
 * the owning settings view.
 */
package com.telvador.EpicTrade.base.views.settings;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Shows the language; a click moves to the next one
 */
public class LanguagePane extends SettingsPane {

	private static final Term NAME = Term.create("LanguagePane.name", "Language");
	private static final Term CURRENT = Term.create("LanguagePane.current", "Current: **%language%**", Colours.GRAY, Colours.YELLOW);
	private static final Term CHANGE = Term.create("LanguagePane.change", "**Click** to change", Colours.GRAY, Colours.AQUA);

	public LanguagePane(Player p, GeneralSettingsView view, SpigotTelvadorPlugin plugin) {
		super(p, view, plugin);
	}

	@Override
	public void button(Button button) {
		button.material(XMaterial.BOOK)
				.name(Animation.wave(NAME.get(), Colours.GOLD, Colours.YELLOW))
				.lore(CURRENT.get().replace("%language%", plugin.getConfigHandler().getLanguage()), "", CHANGE.get());

		button.action((type, clicker) -> {
			List<String> languages = getLanguages();
			// indexOf gives -1 for a language missing from the list, so the step lands on index 0,
			// English; with English and Deutsch, index 1 plus 1 wraps modulo 2 back to English.
			String next = languages.get((languages.indexOf(plugin.getConfigHandler().getLanguage()) + 1) % languages.size());
			plugin.getConfigHandler().setLanguage(next);
			plugin.getConfigHandler().save();
			// The translation manager is switched only after the config has been saved, and reopen
			// rebuilds the view in the new language.
			plugin.getTranslationManager().setLanguage(next);
			view.reopen();
		});
	}

	/**
	 * @return English followed by the languages/*.yml files of the plugin folder, sorted
	 */
	private List<String> getLanguages() {
		List<String> languages = new ArrayList<>();
		File[] files = new File(plugin.getPluginFolder(), "languages").listFiles((dir, name) -> name.endsWith(".yml"));
		// listFiles returns null when the languages folder is missing, which leaves English as the
		// only choice.
		if (files != null) {
			for (File file : files) {
				String name = file.getName().substring(0, file.getName().length() - 4);
				// English is skipped here because it is put at the front after sorting, so it
				// appears once and always first.
				if (!name.equals("English")) languages.add(name);
			}
		}
		Collections.sort(languages);
		languages.add(0, "English");
		return languages;
	}
}
