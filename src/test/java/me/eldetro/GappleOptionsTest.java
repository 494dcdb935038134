/*
 * Drives the plugin end to end on the stub server. start builds a fresh Server with PlaceholderAPI
 * and enables a new plugin. check feeds ConsoleHost lines and matches the printed output against
 * ordered literal fragments. edit rewrites the generated config.yml between starts. Each test
 * begins with no config file and with stdout captured in out.
 */
package me.eldetro;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import host.ConsoleHost;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

import org.bukkit.*;
import org.junit.jupiter.api.*;

class GappleOptionsTest {

    static final Path CONFIG = Paths.get("plugins/GappleOptions/config.yml");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void clean() throws IOException {
        Files.deleteIfExists(CONFIG);
        // Makes bStats skip its check that its classes were relocated.
        System.setProperty("bstats.relocatecheck", "false");
        // Points every update check at port 1 on the local machine; updateNotice overrides this
        // with its own server.
        System.setProperty("gappleoptions.updateUrl", "http://127.0.0.1:1/?resource=");
        System.setOut(new PrintStream(out, true));
    }

    // Enables the plugin on a new server, as the host does, with PlaceholderAPI.
    static GappleOptions start(String version) {
        // A new Server drops the players, commands, tasks and handlers of any earlier start, so a
        // second start in one test sees only the new plugin.
        Bukkit.setServer(new Server());
        Bukkit.getServer().version = version;
        Bukkit.getServer().pluginManager.install("PlaceholderAPI", true);
        GappleOptions plugin = new GappleOptions();
        plugin.setEnabled(true);
        return plugin;
    }

    // Runs host lines split at |, then checks that the output has the parts in order.
    void check(String lines, String... parts) {
        for (String line : lines.split("\\|")) {
            // An empty line prints only a blank line, so check("", ...) just inspects what start
            // printed.
            System.out.println(line.isEmpty() ? "" : line + ": " + ConsoleHost.run(line));
        }
        String regex = "(?s)";
        for (String part : parts) {
            // Each part is quoted literally, and .* with (?s) lets any text, newlines included,
            // sit between parts; so parts "a","b" match output "xa\nyb".
            regex += ".*\\Q" + part + "\\E";
        }
        assertTrue(out.toString().matches(regex + ".*"), out.toString());
        // Cleared so that the next check sees only new output.
        out.reset();
    }

    static void edit(String from, String to) throws IOException {
        // Replaces every occurrence, so edit("false", "true") flips every false in the file.
        Files.write(CONFIG, new String(Files.readAllBytes(CONFIG)).replace(from, to).getBytes());
    }

    @Test
    void startup() throws IOException {
        start("1.15.2");
        check("", "startup sequence", "HashMaps", "commands", "listeners", "SUCCESS", "Cached", "Completed");
        // The second start keeps the edited file, because createConfigurations writes config.yml
        // only when it is missing.
        edit("cooldown: 30", "cooldown: 5");
        assertEquals(5, start("1.15.2").gapples_cooldown);
    }

    @Test
    void gappleCooldown() {
        start("1.21.10");
        // The first eat starts a 30 second cooldown; after 28 seconds, 2 seconds remain and the
        // second eat is cancelled; after 2 more, the third goes through.
        check("join Al|eat Al ENCHANTED_GOLDEN_APPLE|wait 28|eat Al ENCHANTED_GOLDEN_APPLE|wait 2|eat Al ENCHANTED_GOLDEN_APPLE",
                "ran] say Al ate a gapple", "through", "2 seconds", "cancelled", "gapple again!", "ran] say Al", "through");
    }

    @Test
    void crappleCooldown() {
        start("1.8.8");
        // Durability 1 makes the third eat a gapple, so the crapple cooldown does not block it;
        // after the 10 second crapple cooldown, the last eat passes.
        check("join Al|eat Al GOLDEN_APPLE|eat Al GOLDEN_APPLE|eat Al GOLDEN_APPLE 1|wait 10|eat Al GOLDEN_APPLE", "a crapple", "through", "10 seconds", "cancelled",
                "a gapple", "a crapple", "through");
    }

    @Test
    void deathDrops() throws IOException {
        start("1.16.5");
        edit("false", "true");
        start("1.16.5");
        // Al's plain death prints nothing between the two done lines; killed by Bo, Al drops a
        // golden and an enchanted golden apple.
        check("join Al|join Bo|die Al|die Al Bo", "Bo: done\ndie Al: done", "GOLDEN_APPLE\n[world] dropped ENCHANTED_GOLDEN_APPLE\ndie");
    }

    @Test
    void reloadCommand() throws IOException {
        start("1.15.2");
        // Disables the section whose cooldown is 10, the crapple one, on disk only; the reload
        // command is what makes the running plugin see it.
        edit("enabled: true\n    cooldown: 10", "enabled: false");
        check("cmd console gappleoptions reload|join Al|eat Al GOLDEN_APPLE", "Reloaded", "disabled", "cancelled");
    }

    @Test
    void updateNotice() throws IOException {
        // Port 0 takes any free port; the handler answers every path with the three bytes 2.0,
        // which the checker reads as the latest version.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("2.0".getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("gappleoptions.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=");
        start("1.15.2");
        // The 5 second wait lets the scheduled check print 2.0 before Al joins as op and is told
        // of it.
        check("wait 5|join Al op", "Latest", "2.0", "wait 5", "to Al", "2.0");
    }

    @Test
    void placeholders() throws IOException {
        start("1.15.2");
        edit("cooldown: 30", "cooldown: 7266");
        start("1.15.2");
        // 7266 seconds less the 5 waited is 7261, which is 2 h, 1 min and 1 s; no crapple was
        // eaten, so that placeholder gives 0.
        check("join Al|eat Al ENCHANTED_GOLDEN_APPLE|wait 5|papi Al %gappleoptions_gapples_cooldown% %gappleoptions_crapples_cooldown%", ": 2 hours, 1 minute, 1 second 0");
    }
}
