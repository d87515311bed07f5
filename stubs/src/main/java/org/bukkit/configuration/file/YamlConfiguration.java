// Stand-in for Spigot.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A configuration in YAML (SnakeYAML); a ConfigurationSerializable is stored as a map whose "==" names its class. */
public class YamlConfiguration extends FileConfiguration {
	private static final String TYPE_KEY = "==";
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();
	public YamlConfigurationOptions options() { return options; }

	/** The configuration of the file; empty when the file is missing or cannot be read. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Object data = read(new Yaml(new SafeConstructor(new LoaderOptions())).load(reader));
			if (data instanceof Map) config.map.putAll((Map<String, Object>) data);
		} catch (NoSuchFileException e) {
			// no file: an empty configuration
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	// Makes the objects of maps with "==", and string keys.
	private static Object read(Object value) throws ReflectiveOperationException {
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(read(o));
			return list;
		}
		if (!(value instanceof Map)) return value;
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), read(e.getValue()));
		if (!map.containsKey(TYPE_KEY)) return map;
		// Needs a full class name and static deserialize(Map); Spigot also takes aliases.
		return Class.forName(String.valueOf(map.remove(TYPE_KEY))).getMethod("deserialize", Map.class).invoke(null, map);
	}

	@Override
	public String saveToString() {
		// Copied defaults are stored here, so isSet then holds; Spigot only adds them to the
		// output.
		if (options.copyDefaults && defaults != null) {
			for (String key : defaults.getKeys(true)) {
				if (!defaults.isConfigurationSection(key) && !isSet(key)) set(key, defaults.get(key));
			}
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null) text.append("# ").append(options.header.replace("\n", "\n# ")).append("\n\n");
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? text.toString() : text.append(new Yaml(dump).dump(write(map))).toString();
	}

	// A copy in which each ConfigurationSerializable is the map of its fields with "==".
	private static Object write(Object value) {
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(write(o));
			return list;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof ConfigurationSerializable) {
			map.put(TYPE_KEY, value.getClass().getName());
			value = ((ConfigurationSerializable) value).serialize();
		}
		if (!(value instanceof Map)) return value;
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), write(e.getValue()));
		return map;
	}
}
