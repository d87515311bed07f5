// Part of the stand-in for the Spigot server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A configuration in YAML (SnakeYAML); a ConfigurationSerializable is stored as a map whose "==" names its class. */
public class YamlConfiguration extends FileConfiguration {
	private static final String TYPE_KEY = "==";
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();
	public YamlConfigurationOptions options() { return options; }

	/** The configuration of the file; empty when the file is missing or cannot be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Object data = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
			if (data instanceof Map) {
				for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) config.set(String.valueOf(e.getKey()), read(e.getValue(), true));
			}
		} catch (NoSuchFileException e) {
			// no file: an empty configuration
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	// Maps become sections (when section is true) or objects (with "=="); inside objects and lists they stay maps.
	private static Object read(Object value, boolean section) throws ReflectiveOperationException {
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(read(o, false));
			return list;
		}
		if (!(value instanceof Map)) return value;
		boolean object = ((Map<?, ?>) value).containsKey(TYPE_KEY);
		Map<String, Object> map = new LinkedHashMap<>();
		MemorySection result = new MemorySection();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
			map.put(String.valueOf(e.getKey()), read(e.getValue(), section && !object));
			result.set(String.valueOf(e.getKey()), map.get(String.valueOf(e.getKey())));
		}
		if (object) return Class.forName(String.valueOf(map.remove(TYPE_KEY))).getMethod("deserialize", Map.class).invoke(null, map);
		return section ? result : map;
	}

	@Override
	public String saveToString() {
		if (options.copyDefaults && defaults != null) {
			for (String key : defaults.getKeys(true)) {
				if (!defaults.isConfigurationSection(key) && !isSet(key)) set(key, defaults.get(key));
			}
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null) text.append("# ").append(options.header.replace("\n", "\n# ")).append("\n\n");
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return getKeys(false).isEmpty() ? text.toString() : text.append(new Yaml(dump).dump(write(this))).toString();
	}

	@SuppressWarnings("unchecked")
	private static Object write(Object value) {
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(write(o));
			return list;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof MemorySection) {
			for (String key : ((MemorySection) value).getKeys(false)) map.put(key, write(((MemorySection) value).get(key)));
		} else if (value instanceof ConfigurationSerializable) {
			map.put(TYPE_KEY, value.getClass().getName());
			map.putAll((Map<String, Object>) write(((ConfigurationSerializable) value).serialize()));
		} else if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), write(e.getValue()));
		} else {
			return value;
		}
		return map;
	}
}
