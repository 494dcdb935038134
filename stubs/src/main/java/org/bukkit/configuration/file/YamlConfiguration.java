// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> root = new HashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // Failures pass silently here, whereas Bukkit logs them.
            config.load(file);
        } catch (Exception e) {
            // Then it stays empty.
        }
        return config;
    }

    /**
     * Replaces the whole tree, dropping values from addDefault; Bukkit keeps defaults apart from
     * loaded values.
     */
    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new FileReader(file)) {
            root = new Yaml().load(reader);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(root).getBytes());
    }

    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }

    // Only top-level paths are called.
    public void addDefault(String path, Object value) { root.putIfAbsent(path, value); }

    public boolean isSet(String path) { return get(path) != null; }

    public String getString(String path) { return isSet(path) ? get(path).toString() : null; }

    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object item : get(path) instanceof List ? (List<?>) get(path) : list) {
            list.add(String.valueOf(item));
        }
        return list;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
