/*
 * Serves two PlaceholderAPI placeholders by looking up the player's UUID in the plugin's
 * gappleTime or crappleTime map and spelling the stored seconds out with GappleOptionsFormat.
 */
package me.eldetro.utils.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.eldetro.GappleOptions;
import me.eldetro.utils.other.GappleOptionsFormat;

import org.bukkit.entity.Player;

public class GappleOptionsExpansion extends PlaceholderExpansion {

    private GappleOptions main;

    public GappleOptionsExpansion(GappleOptions main) { this.main = main; }

    @Override
    public String getIdentifier() { return "gappleoptions"; }

    @Override
    public String getAuthor() { return "SampleAuthor"; }

    @Override
    public String getVersion() { return main.version; }

    // gapples_cooldown and crapples_cooldown give the remaining cooldown, or 0 when none runs.
    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        // Any other name gives null, which PlaceholderAPI leaves unreplaced in the text.
        if (!identifier.matches("(gapples|crapples)_cooldown")) {
            return null;
        }
        // A null player also gives "0"; the first letter picks the map, gappleTime for g and
        // crappleTime otherwise.
        Integer time = p == null ? null : (identifier.startsWith("g") ? main.gappleTime : main.crappleTime).get(p.getUniqueId());
        // For example, 7261 becomes "2 hours, 1 minute, 1 second".
        return time == null ? "0" : GappleOptionsFormat.convert(time);
    }

}
