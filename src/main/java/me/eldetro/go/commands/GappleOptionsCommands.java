/*
 * Runs the plugin's command. Only the lone argument reload, sent by a holder of
 * gappleoptions.reload, reruns file generation and caching. Every outcome then answers with the
 * configured message list for usage, noPermission or reloaded.
 */
package me.eldetro.go.commands;

import me.eldetro.GappleOptions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GappleOptionsCommands implements CommandExecutor {

    private GappleOptions main;

    public GappleOptionsCommands(GappleOptions main) { this.main = main; }

    // "reload" loads config.yml again and caches it; anything else gives the usage.
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String reply = "usage";
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            reply = "noPermission";
            if (sender.hasPermission("gappleoptions.reload")) {
                main.generateFiles();
                main.cache();
                reply = "reloaded";
            }
        }
        // Sends each line of messages.commands.<reply> with & colour codes translated; a missing
        // or empty list sends nothing.
        for (String message : main.configHandler.getConfig().getStringList("messages.commands." + reply)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
        // Always true, so Bukkit never adds the usage text from plugin.yml.
        return true;
    }

}
