/*
 * Plugin entry point that, on enable, creates and loads the config, builds the four cooldown maps,
 * registers the command and the consume, death and join listeners, hooks PlaceholderAPI when it is
 * present, and copies settings into fields through cache(). Listeners read those cached fields.
 * Before calling addToGappleCooldown or addToCrappleCooldown, they put a start value into the
 * matching time map, and each timer then counts that value down once a second until it clears both
 * map entries. cache() runs after loadYAML so that it reads the values from the file. When
 * notifications are on, it can also check for a newer release and schedule a console warning.
 */
package me.eldetro;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.eldetro.go.commands.GappleOptionsCommands;
import me.eldetro.go.listeners.GappleOptionsConsume;
import me.eldetro.go.listeners.GappleOptionsDeath;
import me.eldetro.go.utils.metrics.Metrics;
import me.eldetro.go.utils.updatechecker.GappleOptionsJoinNotifier;
import me.eldetro.go.utils.updatechecker.GappleOptionsUpdateChecker;
import me.eldetro.utils.config.GappleOptionsConfigHandler;
import me.eldetro.utils.papi.GappleOptionsExpansion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class GappleOptions extends JavaPlugin {

    /**
     * Taken from the plugin description, so it shows in the startup line and in updateWarning.
     */
    public String version = getDescription().getVersion();
    // 1.12 and older have no enchanted golden apple material; the version is read once.
    public boolean legacy = Bukkit.getVersion().matches(".*(?<![\\d.])1\\.(\\d|1[0-2])(?!\\d).*");
    /**
     * Built during field initialisation with this plugin, before onEnable runs.
     */
    public GappleOptionsConfigHandler configHandler = new GappleOptionsConfigHandler(this);
    /**
     * Stays null until generateFiles points it at config.yml in the data folder.
     */
    public File config = null;
    public YamlConfiguration configuration = new YamlConfiguration();
    /**
     * Static format words filled by cache(); each is null until cache() runs or when its key is
     * missing.
     */
    public static String hours, hour, minutes, minute, seconds, second, splitter;
    /**
     * Scratch timing values shared by cache and the register methods, overwritten by each
     * measurement.
     */
    private int elapsedMillis;
    private long elapsedNanos;
    /**
     * Copies of config values made by cache(); the consume listener reads these, so config edits
     * apply only after cache() runs again.
     */
    public boolean gapples_enabled, crapples_enabled, gapples_crafting, crapples_crafting;
    public int gapples_cooldown, crapples_cooldown;
    /**
     * Keyed by player UUID. The crapple maps track plain golden apples, and the gapple maps track
     * enchanted ones. A player has a counter in a time map exactly as long as a timer is running
     * in the matching task map.
     */
    public HashMap<UUID, Integer> crappleTime, gappleTime;
    public HashMap<UUID, BukkitRunnable> crappleTask, gappleTask;

    /**
     * Bukkit's getters give false, 0 or null for missing keys, so an absent cooldown reads as 0
     * and turns the cooldown off in the listener.
     */
    public void cache() {
        elapsedNanos = System.nanoTime();
        gapples_enabled = configHandler.getConfig().getBoolean("settings.gapples.enabled");
        crapples_enabled = configHandler.getConfig().getBoolean("settings.crapples.enabled");
        gapples_cooldown = configHandler.getConfig().getInt("settings.gapples.cooldown");
        crapples_cooldown = configHandler.getConfig().getInt("settings.crapples.cooldown");
        hours = configHandler.getConfig().getString("format.hours");
        hour = configHandler.getConfig().getString("format.hour");
        minutes = configHandler.getConfig().getString("format.minutes");
        minute = configHandler.getConfig().getString("format.minute");
        seconds = configHandler.getConfig().getString("format.seconds");
        second = configHandler.getConfig().getString("format.second");
        splitter = configHandler.getConfig().getString("format.splitter");
        elapsedNanos = System.nanoTime() - elapsedNanos;
        // toMillis truncates, so a run of 2.7 ms is logged as 2.
        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(elapsedNanos);
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Cached data §7(took " + elapsedMillis + "§7ms)");
    }

    /**
     * Null until the update check runs, and it stays null when updates.notifications is false.
     */
    public static Boolean update;
    /**
     * latestUpdate is set only when a newer version is found; downloadLink starts with a space so
     * it follows straight after the version in updateWarning.
     */
    public static String latestUpdate, downloadLink = " §ehttps://www.spigotmc.org/resources/62337/";

    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§eGappleOptions " + version + ", a free resource by §dSampleAuthor §e- §aExecuting startup sequence...");
        generateFiles();
        registerMaps();
        registerCommands();
        registerListeners();
        checkPAPIHook();
        cache();
        new Metrics(this);
        completedMessage();
        if (configHandler.getConfig().getBoolean("updates.notifications")) {
            GappleOptionsUpdateChecker updater = new GappleOptionsUpdateChecker(this, 62337);
            try {
                // The check runs synchronously during enable; any exception it throws is treated
                // as "no update".
                if (updater.checkForUpdates()) {
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            Bukkit.getConsoleSender().sendMessage(updateWarning());
                        }
                    }.runTaskLater(this, 100L);
                    // Set before the delayed task fires, so the warning already has the latest
                    // version when it prints.
                    update = true;
                    latestUpdate = updater.getLatestVersion();
                } else {
                    update = false;
                }
            } catch (Exception e) {
                update = false;
            }
        }
    }

    /**
     * The newer-version warning for the console and for joining staff. It reads latestUpdate.
     */
    public String updateWarning() {
        return "§c[WARNING] §fYou are running §7GappleOptions " + version + "§f! Latest is: §a" + latestUpdate + downloadLink;
    }

    private void completedMessage() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §aCompleted startup. Enjoy the plugin!");
        Bukkit.getConsoleSender().sendMessage(" ");
    }

    /**
     * Registers the expansion only if PlaceholderAPI is both installed and enabled; if it is
     * installed but disabled, nothing is printed.
     */
    private void checkPAPIHook() {
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Checking for PlaceholderAPI...");
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                new GappleOptionsExpansion(this).register();
                Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §aSUCCESS! §eHooked into PlaceholderAPI!");
            }
        } else {
            Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §cFAILURE! §eCould not detect PlaceholderAPI!");
            Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §cYou will not be able to use placeholders!");
        }
    }

    public void generateFiles() {
        config = new File(this.getDataFolder(), "config.yml");
        // The file has to be created before loadYAML reads it.
        configHandler.createConfigurations();
        configHandler.loadYAML();
    }

    private void registerMaps() {
        elapsedNanos = System.nanoTime();
        crappleTime = new HashMap<>();
        crappleTask = new HashMap<>();
        gappleTime = new HashMap<>();
        gappleTask = new HashMap<>();
        elapsedNanos = System.nanoTime() - elapsedNanos;
        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(elapsedNanos);
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered HashMaps §7(took " + elapsedMillis + "§7ms)");
    }

    private void registerCommands() {
        elapsedNanos = System.nanoTime();
        // The command must be declared in the plugin description; otherwise getCommand returns
        // null and this line throws.
        getCommand("gappleoptions").setExecutor(new GappleOptionsCommands(this));
        elapsedNanos = System.nanoTime() - elapsedNanos;
        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(elapsedNanos);
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered commands §7(took " + elapsedMillis + "§7ms)");
    }

    private void registerListeners() {
        elapsedNanos = System.nanoTime();
        Bukkit.getPluginManager().registerEvents(new GappleOptionsConsume(this), this);
        Bukkit.getPluginManager().registerEvents(new GappleOptionsDeath(this), this);
        Bukkit.getPluginManager().registerEvents(new GappleOptionsJoinNotifier(this), this);
        elapsedNanos = System.nanoTime() - elapsedNanos;
        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(elapsedNanos);
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered listeners §7(took " + elapsedMillis + "§7ms)");
    }

    /**
     * Starts the gapple countdown for a player. The caller must first put a positive number of
     * seconds into gappleTime, because the timer unboxes that value and stops only when it
     * reaches exactly 0. A start of 3 ticks down through 2, 1 and 0 over three seconds.
     */
    public void addToGappleCooldown(UUID uuid) {
        // The runnable is stored before it is scheduled, so the listener sees a task entry as soon
        // as the time entry exists.
        gappleTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                gappleTime.put(uuid, gappleTime.get(uuid) - 1);
                // The Integer is unboxed for the comparison, so the loop stops only when the count
                // reaches exactly 0.
                if (gappleTime.get(uuid) == 0) {
                    gappleTime.remove(uuid);
                    gappleTask.remove(uuid);
                    // The player may have logged off; the map entries are still cleared, and only
                    // the message is skipped.
                    Player target = Bukkit.getPlayer(uuid);
                    if (target != null) {
                        for (String message : configHandler.getConfig().getStringList("messages.gapples.cooldownOver")) {
                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                    }
                    // Cancelling stops the repeating schedule; otherwise run would fire again on a
                    // removed entry.
                    this.cancel();
                }
            }
        });
        // The first tick comes one second after the start, then one comes every 20 ticks, so the
        // remaining seconds drop one per second.
        gappleTask.get(uuid).runTaskTimer(this, 20L, 20L);
    }

    /**
     * The crapple countdown. It uses the same rules as addToGappleCooldown, but with crappleTime
     * and crappleTask.
     */
    public void addToCrappleCooldown(UUID uuid) {
        crappleTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                // Same flow as the gapple timer: unbox, decrement, and clear both crapple entries
                // when the count hits 0.
                crappleTime.put(uuid, crappleTime.get(uuid) - 1);
                if (crappleTime.get(uuid) == 0) {
                    crappleTime.remove(uuid);
                    crappleTask.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if (target != null) {
                        for (String message : configHandler.getConfig().getStringList("messages.crapples.cooldownOver")) {
                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                        }
                    }
                    this.cancel();
                }
            }
        });
        // One-second delay and one-second period, as with gapples.
        crappleTask.get(uuid).runTaskTimer(this, 20L, 20L);
    }

}
