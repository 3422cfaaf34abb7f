/*
 * Builds two lookup tables once at class load: levelsByName maps each of six names, from "no_log"
 * to "verbose", to a LogLevel2 made from its position, and namesByLevel holds the same six pairs
 * reversed. Both arrays go through x_2.O before landing in the HashMap fields.
 */
package app.logging;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.x_2;

import logger.LogLevel2;

public abstract class LogLevels {
    public static final HashMap levelsByName;
    public static final HashMap namesByLevel;

    static {
        int i = 0;
        LogLevel2.Companion.getClass();
        // Positions run 0 to 5 in order, so "warn" pairs with LogLevel2(2) and "verbose" with
        // LogLevel2(5); moving a name changes its number.
        final Pair[] elements = new Pair[6];
        elements[i] = new Pair<>("no_log", new LogLevel2(i));
        LogLevel2.Companion.getClass();
        elements[i + 1] = new Pair<>("error", new LogLevel2(i + 1));
        LogLevel2.Companion.getClass();
        elements[i + 2] = new Pair<>("warn", new LogLevel2(i + 2));
        LogLevel2.Companion.getClass();
        elements[i + 3] = new Pair<>("info", new LogLevel2(i + 3));
        LogLevel2.Companion.getClass();
        elements[i + 4] = new Pair<>("debug", new LogLevel2(i + 4));
        LogLevel2.Companion.getClass();
        elements[i + 5] = new Pair<>("verbose", new LogLevel2(i + 5));
        levelsByName = x_2.O(elements);
        LogLevel2.Companion.getClass();
        int jj = 0;
        // jj restarts at 0, so the reverse table pairs each name with the same number as the
        // forward table.
        final Pair[] elements2 = new Pair[6];
        elements2[jj] = new Pair<>(new LogLevel2(jj), "no_log");
        LogLevel2.Companion.getClass();
        elements2[jj + 1] = new Pair<>(new LogLevel2(jj + 1), "error");
        LogLevel2.Companion.getClass();
        elements2[jj + 2] = new Pair<>(new LogLevel2(jj + 2), "warn");
        LogLevel2.Companion.getClass();
        elements2[jj + 3] = new Pair<>(new LogLevel2(jj + 3), "info");
        LogLevel2.Companion.getClass();
        elements2[jj + 4] = new Pair<>(new LogLevel2(jj + 4), "debug");
        LogLevel2.Companion.getClass();
        elements2[jj + 5] = new Pair<>(new LogLevel2(jj + 5), "verbose");
        namesByLevel = x_2.O(elements2);
    }
}
