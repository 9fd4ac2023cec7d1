package org.talterio.censor.api;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics (https://bstats.org), sent by bStats 3.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    /**
     * The plugin's service id on bStats.org: a placeholder until the plugin is registered there.
     */
    public static final int SERVICE_ID = 0;

    /**
     * Latest callable per chart id. The chart handed to bStats reads it at send time, so adding an
     * id again swaps the value.
     */
    private final Map<String, Callable<String>> lastValues = new ConcurrentHashMap<>();

    public Metrics(JavaPlugin plugin) {
        super(plugin, SERVICE_ID);
    }

    /** One chart per id, sending the value last added under that id. */
    public void addCustomChart(SimplePie chart) {
        // put gives null only for a new id, so bStats gets one chart per id however often it is
        // added.
        if (lastValues.put(chart.chartId, chart.callable) == null) {
            super.addCustomChart(new SimplePie(chart.chartId, () -> lastValues.get(chart.chartId).call()));
        }
    }

    public static class SimplePie extends org.bstats.charts.SimplePie {
        private final String chartId;
        private final Callable<String> callable;

        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId, callable);
            this.chartId = chartId;
            this.callable = callable;
        }
    }
}
