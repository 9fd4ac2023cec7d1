/*
 * Asks SpigotMC for a resource's current version and passes the result to a handler. Build it with
 * of, then call resourceId and handleResponse, then check; check needs the handler to be set
 * already. The response body is read on a common-pool thread and trimmed, and the handler then
 * runs as a scheduler task. It gets UNAVAILABLE with null when the read failed, LATEST when the
 * text equals the plugin description's version exactly, and FOUND_NEW otherwise, so answer 2.0
 * against 1.0 gives FOUND_NEW.
 */
package org.talterio.censor.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdate {

    private final JavaPlugin plugin;
    private int resourceId;
    private BiConsumer<VersionResponse, String> handler;

    private SpigotUpdate(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public static SpigotUpdate of(JavaPlugin plugin) {
        return new SpigotUpdate(plugin);
    }

    public SpigotUpdate resourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public SpigotUpdate handleResponse(BiConsumer<VersionResponse, String> handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Asks SpigotMC off the main thread, then hands the answer on on the main thread.
     */
    public void check() {
        // The censor.update.url property replaces only the base address, and the resource id is
        // still appended to it.
        String address = System.getProperty("censor.update.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        CompletableFuture.supplyAsync(() -> {
            try (InputStream in = new URL(address).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                return null;
            }
        }).thenAccept(version -> Bukkit.getScheduler().runTask(plugin, () -> handler.accept(version == null ? VersionResponse.UNAVAILABLE
                : version.equals(plugin.getDescription().getVersion()) ? VersionResponse.LATEST : VersionResponse.FOUND_NEW, version)));
    }
}
