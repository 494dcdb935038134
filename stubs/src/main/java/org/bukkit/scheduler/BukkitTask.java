// Stand-in for a Bukkit task; a period of 0 runs it once.
package org.bukkit.scheduler;

public class BukkitTask {

    public final Runnable task;
    public long next;
    public final long period;
    private boolean cancelled;

    public BukkitTask(Runnable task, long next, long period) {
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public boolean isCancelled() { return cancelled; }

    public void cancel() { cancelled = true; }
}
