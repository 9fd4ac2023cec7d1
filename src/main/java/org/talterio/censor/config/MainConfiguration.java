/*
 * Makes sure a blockedwords.txt file exists in the plugin's data folder, logging to the console
 * whether it was created or was already present. It reaches the plugin through
 * CENSOR_MAIN.getMain(), so it works only after onEnable has set that instance.
 */
package org.talterio.censor.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.talterio.censor.CENSOR_MAIN;

public class MainConfiguration {
    private File getTextFile(){
        return new File(CENSOR_MAIN.getMain().getDataFolder(), "blockedwords.txt");
    }
    private FileConfiguration blockedwords(){
        // A new YAML configuration is loaded from disk on each call.
        return YamlConfiguration.loadConfiguration(getTextFile());
    }
    public void CreateTextFile(){
        File file = new File(CENSOR_MAIN.getMain().getDataFolder(), "blockedwords.txt");
        if (!file.exists()) {
            try {
                CENSOR_MAIN.getMain().getCommandSender().sendMessage("§8[§eCENSOR-RELOADED§8] §7TextFile: §eblockedwords.txt §aCreating...");
                // Creates an empty file; parent folders are not created here.
                file.createNewFile();
                this.blockedwords().options().copyDefaults(true);
                this.blockedwords().save(this.getTextFile());
            } catch (IOException e) {
                // The failure is printed and startup continues without the file.
                e.printStackTrace();
            }
        } else {
            CENSOR_MAIN.getMain().getCommandSender().sendMessage("§8[§eCENSOR-RELOADED§8] §7TextFile: §eblockedwords.txt §aLoaded Success");
        }
    }
}
