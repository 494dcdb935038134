// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {

    private final Player player;

    /**
     * Keeps only the player, unlike Bukkit's event.
     */
    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) { this.player = player; }

    public Player getEntity() { return player; }
}
