// Stand-in for the Bukkit API: reads a YAML file with SnakeYAML; a missing file gives no settings.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists())
				config.values = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			// Throws, unlike Bukkit, which logs read errors and returns an empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
