/*
 * Handles config.yml through the file and YamlConfiguration held by the main plugin.
 * createConfigurations puts the bundled copy in place, loadYAML reads the file into that shared
 * object, and getConfig hands the same object to callers. A failed load is only printed to the
 * console.
 */
package me.eldetro.utils.config;

import me.eldetro.GappleOptions;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class GappleOptionsConfigHandler {

    private GappleOptions main;

    public GappleOptionsConfigHandler(GappleOptions main) { this.main = main; }

    // Writes the bundled config.yml, and the data folder, only when the file is missing.
    public void createConfigurations() {
        if (!main.config.exists()) {
            main.saveResource("config.yml", false);
        }
    }

    public void loadYAML() {
        try {
            main.configuration.load(main.config);
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("§c[WARNING] §fCould not load config.yml: " + e);
        }
    }

    public YamlConfiguration getConfig() { return main.configuration; }

}
