/*
 * On each player join, starts a plugin update check when the update checker is enabled in config,
 * so the result is announced again at every join.
 */
package org.talterio.censor.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.talterio.censor.CENSOR_MAIN;

public class PlayerJoinEventClass implements Listener {

    private CENSOR_MAIN main;

    public PlayerJoinEventClass(CENSOR_MAIN main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (main.getConfig().getBoolean("CONFIGURATION.UpdateChecker.enable")) {
            main.getVersionServices().checkVersion(main);
        }
    }

}
