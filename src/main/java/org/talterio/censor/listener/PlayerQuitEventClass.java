/*
 * Clears the leaving player's cooldown and last-message entries from the shared VirtualCache.
 * Memory then does not grow with past players, and the first message of their next session is
 * never treated as a repeat.
 */
package org.talterio.censor.listener;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.talterio.censor.CENSOR_MAIN;

public class PlayerQuitEventClass implements Listener {

    private CENSOR_MAIN main;

    public PlayerQuitEventClass(CENSOR_MAIN main) {
        this.main = main;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        main.getVirtualCache().getCoolDown().remove(uuid);
        main.getVirtualCache().getLastmessage().remove(uuid);
    }

}
