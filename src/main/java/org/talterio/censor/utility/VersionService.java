/*
 * Asks SpigotUpdate whether a newer release of the plugin exists and reports the outcome. The
 * callback receives a response kind and a version string. Each of the three handled kinds sends a
 * message to players with censor.update.notify and writes a line to the server log.
 */
package org.talterio.censor.utility;

import org.bukkit.Bukkit;
import org.talterio.censor.CENSOR_MAIN;
import org.talterio.censor.api.SpigotUpdate;

public class VersionService {

    public void checkVersion(CENSOR_MAIN main) {
           // The resource id and the response handler are set on the builder before check() starts
           // the lookup.
           SpigotUpdate.of(main)
                    .resourceId(14752)
                    .handleResponse((versionResponse, version) -> {
                        switch (versionResponse) {
                            case FOUND_NEW:
                                // Only FOUND_NEW includes the version string in its messages.
                                Bukkit.broadcast(main.getSendMessage().replace(main.getPrefix()+ "&aNew version of the plugin was found: &2" +version),"censor.update.notify");
                                Bukkit.getLogger().info(main.getDescription().getPrefix() + " New version of the plugin was found: "+version);
                                break;
                            case LATEST:
                                Bukkit.broadcast(main.getSendMessage().replace(main.getPrefix()+ "&aYou are on the latest version of the plugin."),"censor.update.notify");
                                Bukkit.getLogger().info(main.getDescription().getPrefix() + " You are on the latest version of the plugin.");
                                break;
                            case UNAVAILABLE:
                                Bukkit.broadcast(main.getSendMessage().replace(main.getPrefix()+ "&cUnable to perform an update check."),"censor.update.notify");
                                Bukkit.getLogger().info(main.getDescription().getPrefix() + " Unable to perform an update check.");
                                break;
                        }
                    }).check();
    }

}
