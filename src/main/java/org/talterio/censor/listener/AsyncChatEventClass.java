/*
 * Runs each chat message through the five filters in a fixed order at HIGH priority. The filters
 * share one event. BadWords rewrites the text first, so the later checks see the replaced words,
 * and none of the filters checks whether an earlier one cancelled the event.
 */
package org.talterio.censor.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.filters.AntiSpam;
import org.talterio.censor.filters.BadWords;
import org.talterio.censor.filters.IP_Adress;
import org.talterio.censor.filters.PreventCapsLock;
import org.talterio.censor.filters.WebSites;

public class AsyncChatEventClass implements Listener {

    /**
     * These are created when the listener is constructed, so the main instance and its
     * VirtualCache must already exist by then.
     */
    private BadWords badWordsFilter = new BadWords(CENSOR_MAIN.getMain());
    private WebSites webSitesFilter = new WebSites(CENSOR_MAIN.getMain());
    private IP_Adress ip_adress = new IP_Adress(CENSOR_MAIN.getMain());
    private PreventCapsLock preventCapsLock = new PreventCapsLock(CENSOR_MAIN.getMain());
    private AntiSpam antiSpam = new AntiSpam(CENSOR_MAIN.getMain(),CENSOR_MAIN.getMain().getVirtualCache());

    @EventHandler(priority = EventPriority.HIGH)
    public void onAsyncChat(AsyncPlayerChatEvent event) {
        badWordsFilter.badWordsFilter(event);
        webSitesFilter.webSiteFilter(event);
        ip_adress.ipFilter(event);
        preventCapsLock.preventFilter(event);
        antiSpam.SpamDetect(event);
    }

}
