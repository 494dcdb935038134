// Stand-in for the Minecraft server; the host advances its ticks.
package org.bukkit;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

/**
 * Also the scheduler; ticks pass only through advance.
 */
public class Server implements BukkitScheduler {

    public String version = "git-Stand-in (MC: 1.15.2)";
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final PluginManager pluginManager = new PluginManager();
    public final World world = new World();
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long tick;

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        if (commands.containsKey(args[0])) {
            return commands.get(args[0]).execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        }
        // Bukkit would run vanilla commands such as say; here a command with no registered
        // executor is only printed.
        System.out.println("[" + sender.getName() + " ran] " + commandLine);
        return false;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 1, 0); }

    public BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, tick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end;) {
            tick++;
            for (BukkitTask task : tasks) {
                if (!task.isCancelled() && task.next == tick) {
                    task.next += task.period;
                    task.task.run();
                }
                if (task.isCancelled() || task.next <= tick) {
                    tasks.remove(task);
                }
            }
        }
    }
}
