/*
 * Blocks a chat message that repeats, ignoring case, the sender's last recorded message, using the
 * shared last-message map in VirtualCache. A first or a different message is stored. A repeat is
 * cancelled and warned about, and its stored entry is scheduled for removal so the player can send
 * that text again later.
 */
package org.talterio.censor.filters;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.storage.VirtualCache;

public class AntiSpam {

    private VirtualCache virtualCache;
    private CENSOR_MAIN main;

    public AntiSpam(CENSOR_MAIN main, VirtualCache virtualCache)  {
        this.main = main;
        this.virtualCache = virtualCache;
    }

    public void SpamDetect(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        String message = event.getMessage();

        if (player.hasPermission("censor.bypass.antispam")) return;

        // When this flag is off the whole check is skipped, including the recording of messages.
        if (main.getConfig().getBoolean("CONFIGURATION.AntiSpam.enable")) {
            if (this.virtualCache.getLastmessage().containsKey(uuid)) {
                if (this.virtualCache.getLastmessage().get(uuid).equalsIgnoreCase(message)) {
                    event.getPlayer().sendMessage(main.getSendMessage().replace(main.getPrefix()+main.getConfig().getString("CONFIGURATION.AntiSpam.send_warning")));
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Runs 1000 ticks later, about 50 seconds at 20 ticks per second. The
                            // stored text is read when the task runs, so whatever entry exists
                            // then is removed.
                            virtualCache.getLastmessage().remove(uuid, virtualCache.getLastmessage().get(uuid));
                        }
                    }.runTaskLaterAsynchronously(main,1000L);
                    event.setCancelled(true);
                } else {
                    this.virtualCache.getLastmessage().put(uuid,message);
                }
            } else {
                this.virtualCache.getLastmessage().put(uuid,message);
            }
        }
    }

}
