package org.talterio.censor.api;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics (https://bstats.org), sent by bStats 3.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    /**
     * The plugin's service id on bStats.org: a placeholder until the plugin is registered there.
     */
    public static final int SERVICE_ID = 0;

    public Metrics(JavaPlugin plugin) {
        super(plugin, SERVICE_ID);
    }

    public static class SimplePie extends org.bstats.charts.SimplePie {
        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId, callable);
        }
    }
}
