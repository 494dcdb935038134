package me.eldetro.utils.other;

import java.util.StringJoiner;

import me.eldetro.GappleOptions;

public class GappleOptionsFormat {

    // Spells out seconds in the cached words, as "1 hour, 2 minutes, 5 seconds"; parts that are 0 are left out.
    public static String convert(int time) {
        StringJoiner joiner = new StringJoiner(GappleOptions.splitter);
        add(joiner, time / 3600, GappleOptions.hour, GappleOptions.hours);
        add(joiner, time / 60 % 60, GappleOptions.minute, GappleOptions.minutes);
        add(joiner, time % 60, GappleOptions.second, GappleOptions.seconds);
        return joiner.toString();
    }

    private static void add(StringJoiner joiner, int amount, String one, String many) {
        if (amount > 0) {
            joiner.add(amount + " " + (amount == 1 ? one : many));
        }
    }

}
