// Stand-in for Bukkit's ChatColor: alternate colour codes.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?i)([0-9a-fk-orx])", "\u00a7$1");
    }
}
