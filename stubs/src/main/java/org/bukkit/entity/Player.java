// Stand-in for a Bukkit player in the server's one world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player killer;

    public Player(String name) { super(name); }

    // As offline-mode servers do.
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes()); }

    public Player getKiller() { return killer; }

    public World getWorld() { return Bukkit.getServer().world; }

    public Location getLocation() { return new Location(); }
}
