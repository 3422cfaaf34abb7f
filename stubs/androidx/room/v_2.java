// Stands in for an obfuscated name of androidx.room.RoomDatabase (served by room-runtime): the
// database the generated DAOs are given.
package androidx.room;

public abstract class v_2 extends RoomDatabase {
}
