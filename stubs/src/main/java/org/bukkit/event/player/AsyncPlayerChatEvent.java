// Stand-in for the Bukkit API's org.bukkit.event.player.AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event has no format or recipient set.
 */
public class AsyncPlayerChatEvent {
    private final Player player;
    private String message;
    private boolean cancel;

    public AsyncPlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() { return player; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public boolean isCancelled() { return cancel; }

    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
