// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender {

    private final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Ops pass all checks, ignoring permission defaults.
     */
    public boolean hasPermission(String name) { return op || permissions.contains(name); }

    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
