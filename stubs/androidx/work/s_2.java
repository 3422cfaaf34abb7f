// Stands in for an obfuscated name in WorkManager's namespace: its Logger. d() is the logger in use,
// a(tag, message) writes a debug line, e(tag, message) an info line and f(tag) prefixes a tag, through work-runtime's
// androidx.work.Logger (served).
package androidx.work;

public final class s_2 {
    private static final s_2 INSTANCE = new s_2();

    private s_2() {
    }

    public static s_2 d() {
        return INSTANCE;
    }

    /** A log tag with WorkManager's prefix. */
    public static String f(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    /** Writes an info line. */
    public void e(String tag, String message) {
        Logger.get().info(tag, message);
    }
}
