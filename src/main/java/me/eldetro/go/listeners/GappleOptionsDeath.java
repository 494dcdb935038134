/*
 * Drops golden apples at a player's death location when a player killed them, using drop toggles
 * and counts read from the config at each death.
 */
package me.eldetro.go.listeners;

import me.eldetro.GappleOptions;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class GappleOptionsDeath implements Listener {
    private GappleOptions main;

    public GappleOptionsDeath(GappleOptions main) {
        this.main = main;
    }

    /**
     * Rebuilt on every qualifying death, so the version check and item type always match the
     * current server.
     */
    ItemStack crapple, gapple;
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // getKiller is null for deaths without a player killer, and instanceof is false for null,
        // so those deaths drop nothing.
        if (e.getEntity().getKiller() instanceof Player) {
            // 1.13 and later have a separate material for enchanted golden apples; 1.12 and older use durability 1
            if (!main.legacy) {
                gapple = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE);
            } else {
                gapple = new ItemStack(Material.GOLDEN_APPLE);
                gapple.setDurability((short) 1);
            }
            crapple = new ItemStack(Material.GOLDEN_APPLE);
            if (main.configHandler.getConfig().getBoolean("extra.dropCrappleOnDeath")) {
                // The count is read from the config on each pass; a value of 0 or less drops
                // nothing, and each pass drops one separate item entity.
                for (int i = 0; i < main.configHandler.getConfig().getInt("extra.crappleAmount"); i++) {
                    e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), crapple);
                }
            }
            if (main.configHandler.getConfig().getBoolean("extra.dropGappleOnDeath")) {
                for (int i = 0; i < main.configHandler.getConfig().getInt("extra.gappleAmount"); i++) {
                    // The gapple drops use the item built above, with the material or durability
                    // chosen by the legacy flag.
                    e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), gapple);
                }
            }
        }
    }

}
