/*
 * Sends a staff notice to players holding censor.notify and to the console. It is built from the
 * configured prefix and notify template, with [player] and [word] filled in.
 */
package org.talterio.censor.utility;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.talterio.censor.CENSOR_MAIN;

public class AdminUT {

    public void sendNotify(Player target, String word) {

        // The filters pass the whole message as the word, not only the matched part.
        Bukkit.broadcast(CENSOR_MAIN.getMain().getSendMessage().replace(CENSOR_MAIN.getMain().getConfig().getString("CONFIGURATION.PREFIX")+ CENSOR_MAIN.getMain().getConfig().getString("CONFIGURATION.NOTIFY_PROCESS.send_for_admin").replace("[player]",target.getName()).replace("[word]",word)),"censor.notify");
        Bukkit.getServer().getConsoleSender().sendMessage(CENSOR_MAIN.getMain().getSendMessage().replace(CENSOR_MAIN.getMain().getConfig().getString("CONFIGURATION.PREFIX")+ CENSOR_MAIN.getMain().getConfig().getString("CONFIGURATION.NOTIFY_PROCESS.send_for_admin").replace("[player]",target.getName()).replace("[word]",word)));

    }

}
