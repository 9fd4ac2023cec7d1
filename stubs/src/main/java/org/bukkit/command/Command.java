// Stand-in for the Bukkit API's org.bukkit.command.Command.
package org.bukkit.command;

/**
 * Unlike Bukkit's Command, this has no name or permission.
 */
public abstract class Command {
    private String permissionMessage;

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getPermissionMessage() { return permissionMessage; }

    public Command setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
        return this;
    }
}
