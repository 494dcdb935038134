// Stand-in for the server's console: it enables the plugin jar, then reads events from standard input.
package host;

import java.io.*;
import java.net.*;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost {

    public static void main(String[] args) throws Exception {
        Bukkit.setServer(new Server());
        Bukkit.getServer().version = "git-Stand-in (MC: " + args[1] + ")";
        if (args.length > 2) {
            Bukkit.getPluginManager().install("PlaceholderAPI", args[2].equals("papi"));
        }
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleHost.class.getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        ((JavaPlugin) loader.loadClass(main).newInstance()).setEnabled(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
            try {
                System.out.println(line + ": " + run(line));
            } catch (RuntimeException e) {
                System.out.println(line + ": " + e);
            }
        }
        System.exit(0);
    }

    public static String run(String line) {
        String[] words = line.split(" ");
        String rest = line.replaceFirst("\\S+ \\S+ ?/?", "");
        Server server = Bukkit.getServer();
        Player player = server.players.get(words[1]);
        switch (words[0]) {
            case "join":
                server.players.put(words[1], player = new Player(words[1]));
                player.op = rest.equals("op");
                player.permissions.add(rest);
                server.pluginManager.callEvent(new PlayerJoinEvent(player, null));
                break;
            case "leave":
                server.players.remove(words[1]);
                break;
            case "eat":
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                item.setDurability(Short.parseShort(words.length > 3 ? words[3] : "0"));
                PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
                server.pluginManager.callEvent(event);
                return event.isCancelled() ? "cancelled" : "went through";
            case "die":
                player.killer = server.players.get(rest);
                server.pluginManager.callEvent(new PlayerDeathEvent(player, null, 0, null));
                break;
            case "cmd":
                server.dispatchCommand(words[1].equals("console") ? server.console : player, rest);
                break;
            case "wait":
                // Each second of waiting counts as 20 ticks, the rate a Bukkit server aims for, so
                // "wait 3" moves the clock on by 60 ticks.
                server.advance(20 * Long.parseLong(words[1]));
                break;
            case "papi":
                return PlaceholderAPI.setPlaceholders(player, rest);
            default:
                throw new IllegalArgumentException("see README.md");
        }
        return "done";
    }
}
