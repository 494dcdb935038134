package me.eldetro.go.utils.metrics;

import org.bukkit.plugin.java.JavaPlugin;

// bStats metrics; the build relocates bStats into this package.
public class Metrics extends org.bstats.bukkit.Metrics {

    public static final int SERVICE_ID = 3814;

    public Metrics(JavaPlugin plugin) { super(plugin, SERVICE_ID); }

}
