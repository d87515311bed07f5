package com.telvador.EpicTrade.base.translations;

import com.telvador.EpicTrade.base.TelvadorPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Translations of terms, read from languages/<language>.yml in the plugin folder
 */
public class TranslationManager {

	private static TranslationManager active;

	private final TelvadorPlugin<?> plugin;
	private Map<String, String> translations;

	/**
	 * Becomes the active manager; the language is loaded on the first lookup
	 */
	public TranslationManager(TelvadorPlugin<?> plugin) {
		this.plugin = plugin;
		// The most recently constructed manager is the one Term lookups use.
		active = this;
	}

	/**
	 * Switches to a language; English or a missing file means no translations
	 */
	public void setLanguage(String language) {
		Map<String, String> map = new HashMap<>();
		File file = new File(plugin.getPluginFolder(), "languages/" + language + ".yml");
		if (!"English".equals(language) && file.isFile()) {
			try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(reader);
				if (data instanceof Map) {
					for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
						// Null values are dropped, so those keys fall back to the default text.
						// Other values become strings, so a nested section turns into one string;
						// keys like "PageableGUI.search.lore" must be written flat.
						if (entry.getValue() != null) map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
					}
				}
			} catch (IOException | YAMLException e) {
				// An unreadable file leaves the map empty, so every term shows its default text.
				plugin.log("Could not read " + file.getName() + ": " + e.getMessage());
			}
		}
		this.translations = map;
	}

	private void load() {
		if (translations == null) {
			// The language comes from the config on the first lookup rather than at construction.
			setLanguage(plugin.getConfigHandler().getLanguage());
		}
	}

	/**
	 * The active manager's text for the key, else the default text
	 */
	static String translate(String key, String defaultText) {
		// Before any manager exists, default texts are used.
		if (active == null) return defaultText;
		active.load();
		return active.translations.getOrDefault(key, defaultText);
	}

}
