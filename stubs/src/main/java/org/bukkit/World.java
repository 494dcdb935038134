// Stand-in for a Bukkit world.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    /**
     * Prints instead of spawning an item.
     */
    public Item dropItem(Location location, ItemStack item) {
        System.out.println("[world] dropped " + item);
        return new Item();
    }
}
