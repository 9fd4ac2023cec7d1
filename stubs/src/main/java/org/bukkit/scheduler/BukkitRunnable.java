// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
        // Schedules again freely, unlike Bukkit, which throws IllegalStateException once already
        // scheduled.
        return Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, this, delay);
    }
}
