// Stands in for an obfuscated name in compose ui's namespace: pointer ids (PointerId, an inline
// long); d compares two of them.
package androidx.compose.ui.input.pointer;

public final class l_2 {
    private l_2() {
    }

    public static boolean d(long id, long other) {
        return id == other;
    }
}
