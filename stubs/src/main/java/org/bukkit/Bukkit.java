// Stand-in for the Bukkit API's org.bukkit.Bukkit: statics that reach the one running server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() { return server; }

    /**
     * Replaces any earlier server, unlike Bukkit, which throws once a server is set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

    public static int broadcast(String message, String permission) { return server.broadcast(message, permission); }

    public static Logger getLogger() { return server.getLogger(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static boolean getOnlineMode() { return server.getOnlineMode(); }

    public static String getVersion() { return server.getVersion(); }

    public static String getName() { return server.getName(); }
}
