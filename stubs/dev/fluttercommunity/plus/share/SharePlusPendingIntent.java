// Stands in for the share_plus Flutter plugin's holder of the last share result (the plugin is not
// served by any registry). The app reads the result when the share sheet returns; nothing in
// this tree records a chosen target, so it stays empty.
package dev.fluttercommunity.plus.share;

public final class SharePlusPendingIntent {
    /** The last share result: the chosen target, or empty when none is known. */
    public static String a = "";

    private SharePlusPendingIntent() {}
}
