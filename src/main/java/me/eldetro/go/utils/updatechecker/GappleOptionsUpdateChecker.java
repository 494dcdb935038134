/*
 * Fetches the newest version string for a resource id from a web endpoint and compares it with the
 * running plugin's version. Any difference, older or newer, counts as an update. The fetched first
 * line is kept for getLatestVersion, which gives null until a check has run.
 */
package me.eldetro.go.utils.updatechecker;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class GappleOptionsUpdateChecker {

    private JavaPlugin plugin;
    private int resourceId;
    private String latestVersion;

    public GappleOptionsUpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // The property gappleoptions.updateUrl replaces the URL before the id. Any failure throws.
    public boolean checkForUpdates() throws Exception {
        URL url = new URL(System.getProperty("gappleoptions.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
        try (Scanner scanner = new Scanner(url.openStream(), "UTF-8")) {
            latestVersion = scanner.nextLine();
        }
        return !latestVersion.equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() { return latestVersion; }

}
