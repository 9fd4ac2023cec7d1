/*
 * Handles /censor for players and for non-player senders such as the console. With no arguments it
 * prints a help block. With exactly one argument it runs "clearchat" or "reload", matched
 * case-insensitively. Players need a permission for each subcommand, while the non-player branch
 * runs them without checks. Any other argument count or an unknown word produces no output.
 */
package org.talterio.censor.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.talterio.censor.CENSOR_MAIN;

public class CensorCommand implements CommandExecutor {

    /**
     * Plugin instance used for the colour helper, the prefix, the config and the command's
     * permission message.
     */
    private CENSOR_MAIN main;
    public CensorCommand(CENSOR_MAIN plugin){
        this.main = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Separates players from other senders. Only the player branch checks permissions.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The top and bottom banner lines include the prefix read at plugin construction,
            // passed through the '&' colour translation.
            if (args.length == 0) {
                player.sendMessage(main.getSendMessage().replace("&8[------------("+main.getPrefix()+")------------]"));
                player.sendMessage(main.getSendMessage().replace("&7Parameters: &eNone now in another version !"));
                player.sendMessage("");
                player.sendMessage(main.getSendMessage().replace("&8Command List:"));
                player.sendMessage(main.getSendMessage().replace("&b+ &6/censor &7- &eMain commands !:"));
                player.sendMessage(main.getSendMessage().replace("&b+ &6/censor clearchat &7- &eClear global full chat !:"));
                player.sendMessage(main.getSendMessage().replace("&b+ &6/censor reload &7- &eReload config and save !:"));
                player.sendMessage(main.getSendMessage().replace("&8[------------("+main.getPrefix()+")------------]"));
            }
             // The "clearchat" and "reload" checks sit side by side, so an argument other than
             // these two falls through both and nothing is sent.
             if (args.length == 1) {
                if (args[0].equalsIgnoreCase("clearchat")) {
                    if (player.hasPermission("censor.command.clearchat")) {
                        for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                            // Players holding the bypass permission are skipped, so their chat
                            // history is left in place.
                            if (!(all.hasPermission("censor.bypass.clearchat"))) {
                                // The counter runs from 1 up to 9999, so each affected player
                                // receives 9999 single-space lines, pushing older chat off screen.
                                for (int i = 1; i < 10000; i++) {
                                    all.sendMessage(" ");
                                }
                            }
                        }
                        // Every "[player]" token in the configured message is replaced with the
                        // sender's name, and the result is coloured before broadcasting. For
                        // example, "&e[player] cleared chat" sent by Steve becomes "Steve cleared
                        // chat" in yellow.
                        Bukkit.broadcastMessage(main.getSendMessage().replace(main.getConfig().getString("CONFIGURATION.CHAT.clear_message").replace("[player]",player.getName())));
                    }else {
                        // Sends the permission message declared for the command in the plugin
                        // descriptor.
                        player.sendMessage(main.getCommand("censor").getPermissionMessage());
                    }
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    // The confirmation is sent before reloadConfig, so it uses the prefix field
                    // rather than any value in the reloaded file.
                    if (player.hasPermission("censor.command.reload")) {
                        player.sendMessage(main.getSendMessage().replace(main.getPrefix() + "&cConfig reloaded success !"));
                        main.reloadConfig();
                        player.sendMessage(main.getSendMessage().replace(main.getPrefix() + "&cConfig saving success !"));
                        // Saving right after reloading writes the freshly loaded values back to
                        // config.yml.
                        main.saveConfig();
                    }else {
                        player.sendMessage(main.getCommand("censor").getPermissionMessage());
                    }
                }
            }
        }else {
            // Same help block as for players, without any permission checks.
            if (args.length == 0) {
                sender.sendMessage(main.getSendMessage().replace("&8[------------("+main.getPrefix()+")------------]"));
                sender.sendMessage(main.getSendMessage().replace("&7Parameters: &eNone now in another version !"));
                sender.sendMessage("");
                sender.sendMessage(main.getSendMessage().replace("&8Command List:"));
                sender.sendMessage(main.getSendMessage().replace("&b+ &6/censor &7- &eMain commands !:"));
                sender.sendMessage(main.getSendMessage().replace("&b+ &6/censor clearchat &7- &eClear global full chat !:"));
                sender.sendMessage(main.getSendMessage().replace("&b+ &6/censor reload &7- &eReload config and save !:"));
                sender.sendMessage(main.getSendMessage().replace("&8[------------("+main.getPrefix()+")------------]"));
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("clearchat")) {
                    for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                        if (!(all.hasPermission("censor.bypass.clearchat"))) {
                            for (int i = 1; i < 10000; i++) {
                                all.sendMessage(" ");
                            }
                        }
                    }
                    // Uses the sender's name, for a console sender its command-sender name, to
                    // fill the "[player]" token.
                    Bukkit.broadcastMessage(main.getSendMessage().replace(main.getConfig().getString("CONFIGURATION.CHAT.clear_message").replace("[player]",sender.getName())));
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    // The text already contains '§' codes, which pass through
                    // translateAlternateColorCodes unchanged.
                    sender.sendMessage(main.getSendMessage().replace(main.getPrefix() + "§cConfig reloaded success !"));
                    main.reloadConfig();
                    sender.sendMessage(main.getSendMessage().replace(main.getPrefix() + "§cConfig saving success !"));
                    main.saveConfig();
                }
            }
        }
        // Every path ends here with false, whether or not a subcommand ran.
        return false;
    }
}
