// Stands in for an obfuscated name in androidx.room.util (room-runtime, served): a row of a table's
// schema as room's schema reader collects it, sorted by its position (a).
package androidx.room.util;

public final class c_2 {
    public final int a;

    public c_2(int position) {
        this.a = position;
    }
}
