// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.event.*;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();
    /**
     * Keyed by method: a second listener of one class replaces the first, unlike Bukkit.
     */
    private final Map<Method, Listener> handlers = new HashMap<>();

    public void install(String name, boolean enabled) {
        PluginDescriptionFile description = new PluginDescriptionFile(new ByteArrayInputStream(("name: " + name).getBytes()));
        plugins.put(name, new Plugin() {
            public PluginDescriptionFile getDescription() { return description; }
            public Logger getLogger() { return Logger.getLogger(name); }
            public boolean isEnabled() { return enabled; }
        });
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Event event) {
        // Hash order, no priorities; Bukkit calls handlers by EventPriority.
        handlers.forEach((method, listener) -> {
            try {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
