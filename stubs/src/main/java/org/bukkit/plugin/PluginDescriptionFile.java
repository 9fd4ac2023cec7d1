// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> values;

    /**
     * Nothing is validated, unlike Bukkit, which rejects a missing name, main or version.
     */
    public PluginDescriptionFile(InputStream stream) { values = new Yaml().load(stream); }

    public String getName() { return (String) values.get("name"); }

    public String getVersion() { return String.valueOf(values.get("version")); }

    public String getMain() { return (String) values.get("main"); }

    public String getPrefix() { return (String) values.get("prefix"); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
    }
}
