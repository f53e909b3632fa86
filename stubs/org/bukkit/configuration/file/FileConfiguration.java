// Stand-in for the game server's FileConfiguration: YAML files read and written with SnakeYAML,
// dotted paths leading into nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<String, Object>();
	String header;
	public FileConfiguration options() {
		return this;
	}
	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}
	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new FileReader(file)) {
			Object loaded = new Yaml().load(reader);
			// A top level that is not a map loads as an empty configuration here, where Bukkit
			// throws InvalidConfigurationException.
			root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<String, Object>();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			if (header != null) {
				writer.write("# " + header.replace("\n", "\n# ") + "\n\n");
			}
			new Yaml(options).dump(root, writer);
		}
	}
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}
	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object item : list) {
				// Every item is turned into text here, while Bukkit keeps only strings and
				// primitive wrappers.
				strings.add(String.valueOf(item));
			}
		}
		return strings;
	}
}
