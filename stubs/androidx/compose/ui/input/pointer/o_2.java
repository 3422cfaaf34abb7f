// Stands in for an obfuscated name in compose ui's namespace: a pointer input change, with the
// pointer's id (a) and whether it is pressed (h).
package androidx.compose.ui.input.pointer;

public final class o_2 {
    public final long a;
    public final boolean h;

    public o_2(long a, boolean h) {
        this.a = a;
        this.h = h;
    }
}
