/*
 * Cancels a chat message whose count of uppercase characters exceeds the configured sensitivity,
 * telling the sender the limit and their count. It also notifies admins and reports the count to
 * metrics if present. Unlike the other filters, it checks no enable flag here.
 */
package org.talterio.censor.filters;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.api.Metrics;

public class PreventCapsLock {

    private CENSOR_MAIN main;

    public PreventCapsLock(CENSOR_MAIN main) {
        this.main = main;
    }

    public void preventFilter(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (player.hasPermission("censor.bypass.capslock")) return;
        String message = event.getMessage();
        Integer sensitive = main.getConfig().getInt("CONFIGURATION.PreventCapsLock.sensitive");
        Integer count = 0;
        for (char s : message.toCharArray()) {
            if (Character.isUpperCase(s)) {
                count++;
            }
        }
        // The test is strictly greater: with sensitivity 5, "HELLO there" (5) passes while "HELLO
        // There" (6) is cancelled.
        if (count > sensitive) {
            event.getPlayer().sendMessage(main.getSendMessage().replace(main.getPrefix()+  main.getConfig().getString("CONFIGURATION.PreventCapsLock.send_warning").replace("[sensitive]",sensitive.toString()).replace("[you_write]",count.toString())));
            // The lambda needs an effectively final copy of the count.
            Integer finalCount = count;
            if (main.getMetrics() != null) main.getMetrics().addCustomChart(new Metrics.SimplePie("caps_lock", () -> String.valueOf(finalCount)));
            main.getAdminUT().sendNotify(event.getPlayer(),message);
            event.setCancelled(true);
        }
    }

}
