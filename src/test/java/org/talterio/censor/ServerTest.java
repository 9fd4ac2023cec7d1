package org.talterio.censor;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin in the stand-in server, loaded from its plugin.yml. */
abstract class ServerTest {
    @TempDir
    File root;
    StandInServer server;
    CENSOR_MAIN plugin;

    File dataFile(String name) {
        // Must match the name in plugin.yml, from which the data folder is built.
        return new File(root, "plugins/CENSOR-RELOADED/" + name);
    }

    /** Starts the server, with these lines in config.yml before the plugin loads. */
    void start(String... configLines) throws Exception {
        dataFile("").mkdirs();
        // No lines give an empty file, leaving every setting to the defaults.
        Files.writeString(dataFile("config.yml").toPath(), String.join("\n", configLines));
        server = new StandInServer(root);
        plugin = (CENSOR_MAIN) server.load(getClass().getClassLoader());
    }

    List<String> received(String player) {
        return server.players.get(player).received;
    }
}
