// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
    final Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public abstract FileConfigurationOptions options();

    abstract String saveToString(Map<String, Object> values);

    /**
     * Accepts null, which Bukkit rejects.
     */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new YamlConfiguration();
        }
        defaults.set(path, value);
    }

    /**
     * A null value is stored here, whereas Bukkit's set removes the key.
     */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    private Object find(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /**
     * Ignores copyDefaults; with that option on, Bukkit's isSet also counts default values.
     */
    public boolean isSet(String path) { return find(path) != null; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }

    /**
     * Every element is kept through String.valueOf, whereas Bukkit keeps only strings and
     * primitive wrappers; the list here cannot be modified.
     */
    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Map<String, Object> values = options().copyDefaults && defaults != null ? merge(defaults.root, root) : root;
        String text = values.isEmpty() ? "" : saveToString(values);
        if (options().header != null) {
            text = options().header.replaceAll("(?m)^", "# ") + "\n" + text;
        }
        Files.writeString(file.toPath(), text);
    }

    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> own) {
        Map<String, Object> values = new LinkedHashMap<>(defaults);
        own.forEach((key, value) -> values.put(key, value instanceof Map && values.get(key) instanceof Map
                ? merge((Map<String, Object>) values.get(key), (Map<String, Object>) value) : value));
        return values;
    }
}
