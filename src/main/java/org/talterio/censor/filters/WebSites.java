/*
 * Cancels chat messages that fully match any pattern in the configured website regex list when
 * that check is enabled. It warns the sender, notifies admins and reports the pattern to metrics.
 */
package org.talterio.censor.filters;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.api.Metrics;

public class WebSites {

    private CENSOR_MAIN main;

    public WebSites(CENSOR_MAIN main) {
        this.main = main;
    }

    public void webSiteFilter(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (player.hasPermission("censor.bypass.websites")) return;
        String message = event.getMessage();
        if (main.getConfig().getBoolean("CONFIGURATION.WebSite.control")) {
            for (String word : main.getConfig().getStringList("CONFIGURATION.WebSite.param_rgx")) {
                // The loop does not stop at the first hit, so a message matching two patterns
                // produces two warnings and two admin notices.
                if (message.matches(word)) {
                    event.getPlayer().sendMessage(main.getSendMessage().replace(main.getPrefix()+ main.getConfig().getString("CONFIGURATION.WebSite.send_warning")));
                    main.getAdminUT().sendNotify(event.getPlayer(),message);
                    if (main.getMetrics() != null) main.getMetrics().addCustomChart(new Metrics.SimplePie("web", () -> word));
                    event.setCancelled(true);
                }
            }
        }

    }

}
