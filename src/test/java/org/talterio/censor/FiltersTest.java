/*
 * Checks the chat filters end to end: blocked words masked, web and IP addresses, excess capitals
 * and repeats refused, bypass permissions letting everything through, and all of it still working
 * with metrics off. startWith joins Alice, Bob and Admin, who has censor.notify. assertRefused
 * expects the warning to be Alice's latest message, Bob to have seen nothing and Admin to have got
 * the notice.
 */
package org.talterio.censor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FiltersTest extends ServerTest {
    static final String PREFIX = "§8[§eCENSOR-RELOADED§8] ";

    void startWith(String... config) throws Exception {
        start(config);
        // The blocked list is written only after the plugin has loaded, and the tests still expect
        // darn to be masked.
        Files.writeString(dataFile("blockedwords.txt").toPath(), "darn\nheck");
        server.line("join Alice");
        server.line("join Bob");
        server.line("join Admin censor.notify");
    }

    void assertRefused(String message, String warning) {
        server.line("Alice " + message);
        assertEquals(PREFIX + warning, received("Alice").get(received("Alice").size() - 1));
        // Bob's whole history has to be empty, so any earlier broadcast in the same test would
        // make this fail.
        assertEquals(List.of(), received("Bob"));
        assertTrue(received("Admin").contains(PREFIX + "§eAlice §7wrote: §f" + message));
    }

    int bobGot(String message) {
        return Collections.frequency(received("Bob"), message);
    }

    @Test
    void badWordIsReplacedAndAdminsNotified() throws Exception {
        startWith();
        server.line("Alice what a darn darnit");
        // Only the standalone darn is masked; darnit passes unchanged.
        assertEquals(List.of("<Alice> what a **** darnit"), received("Bob"));
        String notice = PREFIX + "§eAlice §7wrote: §fwhat a darn darnit";
        assertTrue(received("Admin").contains(notice));
        assertTrue(server.console.received.contains(notice));
        server.line("Alice heck");
        // This reads bStats' private chart set by reflection. Two blocked messages must leave one
        // chart, because Metrics.addCustomChart registers a chart only for an id it has not seen
        // before.
        Field base = org.bstats.bukkit.Metrics.class.getDeclaredField("metricsBase");
        Field charts = base.getType().getDeclaredField("customCharts");
        base.setAccessible(true);
        charts.setAccessible(true);
        assertEquals(1, ((Set<?>) charts.get(base.get(plugin.getMetrics()))).size());
    }

    @Test
    void webAddressIsRefused() throws Exception {
        startWith();
        assertRefused("visit www.example.com", "§cWeb addresses are not allowed in the chat.");
    }

    @Test
    void ipAddressIsRefused() throws Exception {
        startWith();
        assertRefused("join 10.0.0.1", "§cIP addresses are not allowed in the chat.");
    }

    @Test
    void capitalsOverSensitiveAreRefused() throws Exception {
        startWith();
        // The refusal counts the 10 capitals of HELLO THERE against a limit of 5.
        assertRefused("HELLO THERE", "§cToo many capital letters: 10, at most 5.");
    }

    @Test
    void repeatIsRefusedThenForgottenAfter1000TicksAndOnQuit() throws Exception {
        startWith();
        server.line("Alice hi");
        server.line("Alice HI");
        // HI counts as a repeat of hi even though the case differs.
        assertEquals(List.of("<Alice> hi", PREFIX + "§cDo not repeat the same message."), received("Alice"));
        // After 1000 ticks the repeat has lapsed and hi goes through again.
        server.tick(1000);
        server.line("Alice hi");
        assertEquals(2, bobGot("<Alice> hi"));
        // Quitting and rejoining clears it as well, so Bob ends with three copies.
        server.line("quit Alice");
        server.line("join Alice");
        server.line("Alice hi");
        assertEquals(3, bobGot("<Alice> hi"));
    }

    @Test
    void bypassPermissionsLetMessagesThrough() throws Exception {
        startWith();
        server.line("join Vip censor.bypass.badwords censor.bypass.websites censor.bypass.ip_adress"
                + " censor.bypass.capslock censor.bypass.antispam");
        // The same line sent twice, with a capitalised blocked word and both kinds of address,
        // reaches Bob both times.
        server.line("Vip DARN www.example.com 10.0.0.1 LOUD");
        server.line("Vip DARN www.example.com 10.0.0.1 LOUD");
        assertEquals(2, bobGot("<Vip> DARN www.example.com 10.0.0.1 LOUD"));
    }

    @Test
    void withoutMetricsFiltersStillWork() throws Exception {
        // These lines reach config.yml before load, so getMetrics gives null.
        startWith("CONFIGURATION:", "  METRICS: {enable: false}");
        assertNull(plugin.getMetrics());
        assertRefused("visit www.example.com", "§cWeb addresses are not allowed in the chat.");
        assertRefused("join 10.0.0.1", "§cIP addresses are not allowed in the chat.");
        assertRefused("HELLO THERE", "§cToo many capital letters: 10, at most 5.");
        server.line("Alice darn it");
        assertEquals(List.of("<Alice> **** it"), received("Bob"));
    }
}
