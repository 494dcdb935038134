// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    public static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text);
        while (matcher.find()) {
            // Lookup here is case-sensitive, whereas PlaceholderAPI matches identifiers in lower
            // case.
            PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1));
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
            text = value == null ? text : text.replace(matcher.group(), value);
        }
        return text;
    }
}
