// Stand-in for Bukkit's YamlConfiguration: top-level keys only, read and written as UTF-8 YAML through SnakeYAML.

package org.bukkit.configuration.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void load(String file) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Malformed YAML escapes as SnakeYAML's exception, where Bukkit throws
			// InvalidConfigurationException.
			Map<?, ?> read = new Yaml().load(in);
			values.clear();
			if(read != null){
				for(Map.Entry<?, ?> e : read.entrySet()){
					values.put(String.valueOf(e.getKey()), e.getValue());
				}
			}
		}
	}

	public void save(String file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}

	public void set(String key, Object value){
		if(value == null){
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	/**
	 * deep is ignored, whereas Bukkit also lists nested keys when it is true.
	 */
	public Set<String> getKeys(boolean deep){
		return values.keySet();
	}

	public int getInt(String key){
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key){
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

}
