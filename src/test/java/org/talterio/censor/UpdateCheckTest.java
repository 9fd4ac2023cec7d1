/*
 * Serves the update check from a loopback HTTP server instead of SpigotMC, and checks what a
 * player with censor.update.notify sees on join. Before each test the server answers every request
 * with the answer field and counts the requests, and censor.update.url is pointed at it. awaitTrue
 * ticks the server once every 50 ms, up to 100 rounds, so that scheduled handlers get to run.
 */
package org.talterio.censor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UpdateCheckTest extends ServerTest {
    HttpServer spigot;
    String answer = "1.0";
    final AtomicInteger requests = new AtomicInteger();

    @BeforeEach
    void answerOnLoopback() throws Exception {
        // Port 0 takes any free port.
        spigot = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        spigot.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The header length equals the byte count only because the answers are ASCII.
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        spigot.start();
        System.setProperty("censor.update.url", "http://" + spigot.getAddress().getHostString() + ":" + spigot.getAddress().getPort() + "/?resource=");
    }

    void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            server.tick(1);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    void assertJoinShows(String text) throws Exception {
        start();
        server.line("join Admin censor.update.notify");
        awaitTrue(() -> received("Admin").stream().anyMatch(message -> message.contains(text)));
    }

    @Test
    void joinShowsEachAnswer() throws Exception {
        answer = "2.0";
        assertJoinShows("New version of the plugin was found: §22.0");
        // One request comes at load and one at the join. Waiting for both keeps a late request
        // from reading the next answer.
        awaitTrue(() -> requests.get() == 2);
        answer = "1.0";
        assertJoinShows("You are on the latest version of the plugin.");
        spigot.stop(0);
        // With the server stopped the read fails, which shows up as the unable-to-check message.
        assertJoinShows("Unable to perform an update check.");
    }

    @Test
    void joinMakesNoRequestWhenSwitchedOff() throws Exception {
        // Even with the checker off, loading makes one request; the join must add none.
        start("CONFIGURATION:", "  UpdateChecker: {enable: false}");
        awaitTrue(() -> requests.get() == 1);
        server.line("join Admin censor.update.notify");
        // The pause gives a stray request time to arrive before the count is checked.
        Thread.sleep(500);
        assertEquals(1, requests.get());
    }
}
