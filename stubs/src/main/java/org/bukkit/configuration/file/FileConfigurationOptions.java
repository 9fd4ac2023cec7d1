// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

/**
 * Unlike Bukkit's, this class has no header method.
 */
public class FileConfigurationOptions {
    boolean copyDefaults;
    String header;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
