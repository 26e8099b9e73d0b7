/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** On SnakeYAML: dotted keys are nested sections; a Location is a map marked "==". */
public class YamlConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();
	private String header;
	private boolean copyDefaults;

	public class Options {

		public Options header(String text) {
			header = text;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

	}

	/** A missing or empty file gives an empty config. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			String text = Files.readString(file.toPath());
			if (new Yaml().load(text) instanceof Map<?, ?> map)
				config.root.putAll((Map<String, Object>) read(map));
			Matcher header = Pattern.compile("^(# .*\n)+").matcher(text);
			if (header.find())
				config.header = header.group().replaceAll("(?m)^# ", "").trim();
		} catch (IOException e) {
		}
		return config;
	}

	private static Object read(Object value) {
		if (!(value instanceof Map<?, ?> map))
			return value;
		// Only maps marked as a Location turn back into objects; Bukkit revives any registered
		// serializable class.
		if ("org.bukkit.Location".equals(map.get("==")))
			return Location.deserialize(map);
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((key, child) -> section.put(String.valueOf(key), read(child)));
		return section;
	}

	private static Object write(Object value) {
		if (value instanceof Location location)
			return location.serialize();
		if (!(value instanceof Map<?, ?> map))
			return value;
		Map<Object, Object> section = new LinkedHashMap<>();
		map.forEach((key, child) -> section.put(key, write(child)));
		return section;
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	private Object find(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map<?, ?> section))
				return null;
			value = section.get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value is kept here as a key holding null, which save writes out, while Bukkit
		// removes the key.
		section.put(keys[keys.length - 1], value);
	}

	/** With copyDefaults, the defaults of keys that are not set are written too. */
	public void save(File file) throws IOException {
		if (copyDefaults)
			defaults.forEach((path, value) -> {
				if (find(path) == null)
					set(path, value);
			});
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(dumper).dump(write(root));
		if (header != null)
			text = header.replaceAll("(?m)^", "# ") + "\n" + text;
		// Unlike Bukkit, which creates missing parent folders before saving, this write throws
		// when the folder does not exist.
		Files.writeString(file.toPath(), text);
	}

}
