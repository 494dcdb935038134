// Stand-in for Bukkit's InvalidConfigurationException.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    /**
     * Bukkit's version also has constructors that take a message, or nothing.
     */
    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
