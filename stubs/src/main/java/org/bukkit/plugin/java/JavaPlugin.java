// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin, loaded by the StandInServer.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /**
     * Bukkit requires its plugin class loader here; this stub instead requires a StandInServer in
     * the middle of a load, because these fields read its loading description.
     */
    private final StandInServer server = (StandInServer) Bukkit.getServer();
    private final PluginDescriptionFile description = server.loading;
    private final File dataFolder = new File(server.root, "plugins/" + description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    boolean enabled;

    public JavaPlugin() {
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand();
            command.setPermissionMessage((String) values.get("permission-message"));
            commands.put(name, command);
        });
    }

    public Server getServer() { return server; }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    /**
     * Bukkit returns one PluginLogger per plugin that prefixes its records; this returns the plain
     * logger named after the plugin.
     */
    @Override
    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public File getDataFolder() { return dataFolder; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public final boolean isEnabled() { return enabled; }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
