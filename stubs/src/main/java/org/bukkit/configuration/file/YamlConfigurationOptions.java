// Stand-in for Bukkit's YamlConfigurationOptions, which changes nothing here.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    public YamlConfigurationOptions header(String value) { return this; }

    public YamlConfigurationOptions copyDefaults(boolean value) { return this; }
}
