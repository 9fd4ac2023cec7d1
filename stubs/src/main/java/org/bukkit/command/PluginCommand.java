// Stand-in for the Bukkit API's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Unlike Bukkit, this skips the permission check and sends no usage text on false.
        return executor.onCommand(sender, this, commandLabel, args);
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
