/*
 * Cancels a chat message that fully matches one configured regular expression when IP checking is
 * enabled. It then warns the sender, notifies admins and reports the pattern to metrics if
 * present.
 */
package org.talterio.censor.filters;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.api.Metrics;

public class IP_Adress {

    private CENSOR_MAIN main;

    public IP_Adress(CENSOR_MAIN main) {
        this.main = main;
    }

    public void ipFilter(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        if (player.hasPermission("censor.bypass.ip_adress")) return;

        if (main.getConfig().getBoolean("CONFIGURATION.IP_Adress.control")) {
            String word = main.getConfig().getString("CONFIGURATION.IP_Adress.param_rgx");
            // String.matches needs the pattern to cover the whole message, so a pattern meant to
            // find an address inside text must allow characters around it.
            if (message.matches(word)) {
                event.getPlayer().sendMessage(main.getSendMessage().replace(main.getPrefix()+   main.getConfig().getString("CONFIGURATION.IP_Adress.send_warning")));
                main.getAdminUT().sendNotify(event.getPlayer(),message);
                if (main.getMetrics() != null) main.getMetrics().addCustomChart(new Metrics.SimplePie("ip_adress", () -> word));
                event.setCancelled(true);
            }
        }

    }

}
