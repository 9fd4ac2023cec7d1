/*
 * Checks that loading fills the empty config.yml written by start and creates blockedwords.txt,
 * and that a bare /censor lists the commands to a player and to the console.
 */
package org.talterio.censor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadTest extends ServerTest {
    @Test
    void loadsAndListsCommandsToPlayerAndConsole() throws Exception {
        start();
        assertTrue(dataFile("config.yml").length() > 0);
        assertTrue(dataFile("blockedwords.txt").isFile());
        server.line("join Alice");
        server.line("Alice /censor");
        server.line("/censor");
        assertTrue(received("Alice").contains("§8Command List:"));
        assertTrue(server.console.received.contains("§8Command List:"));
    }
}
