// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE
}
