/*
 * Replaces blocked words in chat with a configured string, reading the word list from
 * blockedwords.txt in the plugin data folder on every chat event. Each hit also notifies admins
 * and, when metrics exist, reports the word.
 */
package org.talterio.censor.filters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.api.Metrics;

public class BadWords {

    private CENSOR_MAIN main;

    public BadWords(CENSOR_MAIN main) {
        this.main = main;
    }

    public void badWordsFilter(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (player.hasPermission("censor.bypass.badwords")) return;

        try (Scanner sc = new Scanner(new File(main.getDataFolder(),"blockedwords.txt"))) {
            String message = event.getMessage().toLowerCase();
            while (sc.hasNext()) {
                String s = sc.next();
                // A word counts only when bounded by spaces or the ends of the message: with
                // "bad", "so bad here" matches but "badge" does not. The token is used as regex
                // text.
                if (message.matches("(.* )?" + s + "( .*)?")) {
                    event.setMessage(event.getMessage().toLowerCase().replaceAll("\\b" + s + "\\b", Objects.requireNonNull(main.getConfig().getString("CONFIGURATION.CHAT.REPLACE"))));
                    main.getAdminUT().sendNotify(event.getPlayer(),message);
                    if (main.getMetrics() != null) main.getMetrics().addCustomChart(new Metrics.SimplePie("badwords", () -> s));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
