// Stands in for an obfuscated name of compose runtime (served; its runtime-error helpers are
// internal there): c(message) fails the composition with an IllegalStateException carrying message.
package androidx.compose.runtime;

public final class p_2 {
    private p_2() {
    }

    public static void c(String message) {
        throw new IllegalStateException(message);
    }
}
