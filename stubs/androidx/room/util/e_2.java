// Stands in for an obfuscated name in androidx.room.util (room-runtime, served): a column of an
// index or foreign key as room's schema reader collects it, sorted by its sequence number (a).
package androidx.room.util;

public final class e_2 {
    public final int a;

    public e_2(int sequence) {
        this.a = sequence;
    }
}
