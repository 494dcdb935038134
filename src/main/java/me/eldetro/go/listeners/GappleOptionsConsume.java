/*
 * Enforces the gapple and crapple rules when a player finishes eating a golden apple. It first
 * decides whether the item is enchanted. It then cancels the eating if that kind is disabled or
 * the player still has time left in the matching time map. Otherwise, for players with a positive
 * cooldown and without the bypass permission, it starts the countdown on the plugin and runs the
 * configured console commands.
 */
package me.eldetro.go.listeners;

import me.eldetro.GappleOptions;
import me.eldetro.utils.other.GappleOptionsFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class GappleOptionsConsume implements Listener {

    private GappleOptions main;

    public GappleOptionsConsume(GappleOptions main) { this.main = main; }

    /**
     * Listener-level flag that is reset at the start of every event so an earlier enchanted result
     * cannot carry over.
     */
    boolean enchanted = false;

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();
        enchanted = false;
        // From 1.13 on, the enchanted apple has its own material. Up to 1.12 it is recognised
        // below as GOLDEN_APPLE with durability 1.
        if (!main.legacy) {
            if (e.getItem().getType() == Material.ENCHANTED_GOLDEN_APPLE) { // Use ENCHANTED_GOLDEN_APPLE for all 1.13+ gapples
                enchanted = true;
            }
        }
        // Durability 1 marks the legacy enchanted apple; on newer versions the flag covers the
        // separate material.
        if ((e.getItem().getType() == Material.GOLDEN_APPLE && e.getItem().getDurability() == 1) || enchanted) {
            if (!main.gapples_enabled) {
                e.setCancelled(true);
                for (String message : main.configHandler.getConfig().getStringList("messages.gapples.disabled")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                return;
            }
            // A cooldown of 0 or less, or the bypass permission, skips both the cooldown and the
            // commands.
            if (main.gapples_cooldown > 0 && !p.hasPermission("gappleoptions.bypass.gapples")) {
                if (main.gappleTime.containsKey(p.getUniqueId())) {
                    // Remaining seconds left by the timer, passed to GappleOptionsFormat.convert
                    // for the %cooldown% text.
                    int time = main.gappleTime.get(p.getUniqueId());
                    for (String message : main.configHandler.getConfig().getStringList("messages.gapples.cooldown")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%cooldown%", GappleOptionsFormat.convert(time)));
                    }
                    e.setCancelled(true);
                    return;
                } else {
                    // The time has to be in the map before the timer starts, because the timer
                    // unboxes it on its first tick.
                    main.gappleTime.put(p.getUniqueId(), main.gapples_cooldown);
                    main.addToGappleCooldown(p.getUniqueId());
                }
                // Runs as the console, with %player% replaced by the eater's name, only when a new
                // cooldown starts.
                for (String command : main.configHandler.getConfig().getStringList("settings.gapples.commands")) {
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
                }
            }
        } else if (e.getItem().getType() == Material.GOLDEN_APPLE) {
            if (!main.crapples_enabled) {
                e.setCancelled(true);
                for (String message : main.configHandler.getConfig().getStringList("messages.crapples.disabled")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                return;
            }
            if (main.crapples_cooldown > 0 && !p.hasPermission("gappleoptions.bypass.crapples")) {
                if (main.crappleTime.containsKey(p.getUniqueId())) {
                    int time = main.crappleTime.get(p.getUniqueId());
                    for (String message : main.configHandler.getConfig().getStringList("messages.crapples.cooldown")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%cooldown%", GappleOptionsFormat.convert(time)));
                    }
                    e.setCancelled(true);
                    return;
                }
                // For crapples the commands run before the cooldown is stored, the reverse of the
                // gapple order.
                for (String command : main.configHandler.getConfig().getStringList("settings.crapples.commands")) {
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
                }
                // Seeded with the cached crapple cooldown, then counted down by the plugin's
                // timer.
                main.crappleTime.put(p.getUniqueId(), main.crapples_cooldown);
                main.addToCrappleCooldown(p.getUniqueId());
            }
        }
    }
}
