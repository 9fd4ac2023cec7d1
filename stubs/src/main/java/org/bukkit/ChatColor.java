// Stand-in for the Bukkit API's org.bukkit.ChatColor: only the colour-code translation.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;

    /**
     * Keeps the code letter's case; Bukkit lowercases it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
