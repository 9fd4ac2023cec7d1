/*
 * Runs /censor clearchat and /censor reload through the StandInServer and checks what each player
 * and the console received. Each test starts a fresh server and joins players with chosen
 * permissions. setSensitive edits config.yml on disk, so chat filtering changes only after a
 * reload actually runs.
 */
package org.talterio.censor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    static final String DENIED = "§cYou do not have permission to use this command.";

    @Test
    void clearchatBlanksPlayersWithoutBypass() throws Exception {
        start();
        server.line("join Alice censor.command.clearchat");
        server.line("join Bob");
        server.line("join Carol censor.bypass.clearchat");
        server.line("Bob /censor clearchat");
        // Bob holds neither permission, so he gets only the denial, and Carol gets nothing from
        // his attempt.
        assertEquals(List.of(DENIED), received("Bob"));
        assertEquals(List.of(), received("Carol"));
        server.line("Alice /censor clearchat");
        server.line("/censor clearchat");
        // Alice's clear and the console's clear each send Bob 9999 blank lines, 19998 in all,
        // while Carol's bypass limits her to the two notices.
        assertEquals(2 * 9999, Collections.frequency(received("Bob"), " "));
        assertEquals(List.of("§aThe chat was cleared by §eAlice§a.", "§aThe chat was cleared by §eCONSOLE§a."), received("Carol"));
    }

    @Test
    void reloadAppliesTheEditedConfig() throws Exception {
        start();
        server.line("join Alice censor.command.reload");
        server.line("join Bob");
        setSensitive(20);
        server.line("Bob /censor reload");
        server.line("Bob HELLO THERE");
        // Bob's reload is denied, so the old limit still refuses his HELLO THERE and Alice never
        // sees it.
        assertEquals(DENIED, received("Bob").get(0));
        assertFalse(received("Alice").contains("<Bob> HELLO THERE"));
        server.line("Alice /censor reload");
        server.line("Alice HELLO THERE");
        // Alice's reload applies sensitive 20, so the same ten capitals now pass.
        assertTrue(received("Bob").contains("<Alice> HELLO THERE"));
        setSensitive(0);
        server.line("/censor reload");
        server.line("Alice Hi again");
        assertFalse(received("Bob").contains("<Alice> Hi again"));
    }

    void setSensitive(int sensitive) throws Exception {
        Path config = dataFile("config.yml").toPath();
        // The regex has to match a sensitive entry that is already in the file; otherwise the file
        // stays as it was and the later assertions fail.
        Files.writeString(config, Files.readString(config).replaceAll("sensitive: \\d+", "sensitive: " + sensitive));
    }
}
