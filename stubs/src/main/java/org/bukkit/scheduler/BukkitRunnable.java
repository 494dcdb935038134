// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    /**
     * Throws NullPointerException if unscheduled; Bukkit throws IllegalStateException.
     */
    public synchronized void cancel() { task.cancel(); }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return task = Bukkit.getServer().schedule(this, delay, 0); }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = Bukkit.getServer().schedule(this, delay, period); }
}
