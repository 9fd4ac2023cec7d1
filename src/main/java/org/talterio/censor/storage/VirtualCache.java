/*
 * Holds per-player state keyed by UUID. The getters return the live maps, which callers read and
 * change directly.
 */
package org.talterio.censor.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VirtualCache {

    private HashMap<UUID, Long> cooldown = new HashMap<>();
    private Map<UUID,String> lastmessage = new HashMap<>();

    public HashMap<UUID, Long> getCoolDown() {
        return this.cooldown;
    }

    public Map<UUID, String> getLastmessage() {
        return lastmessage;
    }
}
