// Stand-in for the Bukkit API's org.bukkit.Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only part of Bukkit's Server interface.
 */
public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Logger getLogger();

    boolean getOnlineMode();

    String getVersion();

    String getName();

    int broadcastMessage(String message);

    int broadcast(String message, String permission);
}
