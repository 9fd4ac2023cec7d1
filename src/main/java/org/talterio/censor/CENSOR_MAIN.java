/*
 * Starts the plugin by setting up its shared helpers in a fixed order, registering the chat, join
 * and quit listeners, and binding the "censor" command to its executor. Other classes reach these
 * helpers through the getters, or through the static getMain() when they have no plugin reference.
 * onEnable must assign the static instance before anything that calls getMain() runs. Until then
 * getMain() returns null, and getMetrics() stays null unless metrics are enabled in the config.
 */
package org.talterio.censor;

import java.util.Objects;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.talterio.censor.api.Metrics;
import org.talterio.censor.api.SendMessage;
import org.talterio.censor.commands.CensorCommand;
import org.talterio.censor.config.MainConfiguration;
import org.talterio.censor.listener.AsyncChatEventClass;
import org.talterio.censor.listener.PlayerJoinEventClass;
import org.talterio.censor.listener.PlayerQuitEventClass;
import org.talterio.censor.storage.VirtualCache;
import org.talterio.censor.utility.AdminUT;
import org.talterio.censor.utility.VersionService;

public class CENSOR_MAIN extends JavaPlugin {

    /**
     * Static handle used by code that is not given the plugin instance, such as MainConfiguration.
     * It is null until onEnable runs.
     */
    private static CENSOR_MAIN main;
    private VirtualCache virtualCache;
    private SendMessage sendMessage;
    private AdminUT adminUT;
    /**
     * These initializers run while the plugin object is being constructed, so the manager and
     * console sender are fetched once, before onEnable.
     */
    private PluginManager manager = this.getServer().getPluginManager();
    private ConsoleCommandSender commandSender = this.getServer().getConsoleSender();
    private Metrics metrics;
    private VersionService versionServices;

    /**
     * Read once when the instance is created. Later reloadConfig calls do not update this field,
     * so getPrefix keeps returning this first value.
     */
    private String prefix = this.getConfig().getString("CONFIGURATION.PREFIX");

    @Override
    public void onEnable() {
        // Must come before creating MainConfiguration, because CreateTextFile reaches the plugin
        // only through getMain().
        main = this;
        // With copyDefaults on, saveConfig writes any default keys missing from config.yml into
        // the file.
        getConfig().options().copyDefaults(true);
        saveConfig();
        adminUT = new AdminUT();
        sendMessage = new SendMessage();
        MainConfiguration mainConfiguration = new MainConfiguration();
        mainConfiguration.CreateTextFile();
        virtualCache = new VirtualCache();
        versionServices = new VersionService();
        versionServices.checkVersion(this);
        registerListener();
        registerMetrics();
        PluginCommand command = getCommand("censor");
        // Throws NullPointerException during enable if "censor" is not declared as a command in
        // the plugin descriptor.
        Objects.requireNonNull(command).setExecutor(new CensorCommand(this));
        commandSender.sendMessage("§8[§eCENSOR-RELOADED§8] §7Plugin is §aEnabled §7by §eSampleDev");
    }

    @Override
    public void onDisable() {
        commandSender.sendMessage("§8[§eCENSOR-RELOADED§8] §7Plugin is §cDisabled §7by §eSampleDev");
    }

    private void registerListener(){
        manager.registerEvents(new AsyncChatEventClass(),this);
        manager.registerEvents(new PlayerJoinEventClass(this),this);
        manager.registerEvents(new PlayerQuitEventClass(this),this);
    }

    private void registerMetrics(){
        // Metrics is only created when this key is true. Otherwise the metrics field stays null.
        if (this.getConfig().getBoolean("CONFIGURATION.METRICS.enable")) {
            metrics = new Metrics(this);
            commandSender.sendMessage("§8[§eCENSOR-RELOADED§8] §7Plugin now use Metrics and send information !");
         }
    }

    public VersionService getVersionServices() {
        return versionServices;
    }

    public SendMessage getSendMessage() {
        return sendMessage;
    }

    public VirtualCache getVirtualCache() {
        return virtualCache;
    }

    public static CENSOR_MAIN getMain() {
        return main;
    }

    public AdminUT getAdminUT() {
        return adminUT;
    }

    public String getPrefix() {
        return prefix;
    }

    public ConsoleCommandSender getCommandSender(){
        return commandSender;
    }

    public Metrics getMetrics() {
        return metrics;
    }
}
