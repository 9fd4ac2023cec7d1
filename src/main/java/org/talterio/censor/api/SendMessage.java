package org.talterio.censor.api;

import org.bukkit.ChatColor;

public class SendMessage {
	/**
	 * Add color capabilities to string
	 *
	 * @return string with alternating color codes
	 * @param string Original string
	 */
	public String replace(String string) {
		// Turns '&' codes into section-sign codes, so "&aHi" becomes "§aHi".
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
