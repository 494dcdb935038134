// Stand-in for Bukkit's facade.
package org.bukkit;

import java.util.*;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }

    public static Server getServer() { return server; }

    public static String getVersion() { return server.version; }

    /**
     * Fixed here; Bukkit names the running server implementation.
     */
    public static String getName() { return "Stand-in"; }

    /**
     * Fixed false here; Bukkit reports the server setting.
     */
    public static boolean getOnlineMode() { return false; }

    public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }

    public static ConsoleCommandSender getConsoleSender() { return server.console; }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server; }

    public static Player getPlayer(UUID id) {
        return server.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
