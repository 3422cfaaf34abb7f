// Stands in for an obfuscated name of room-runtime (served): a database that work is run for (type
// only).
package androidx.room;

public class B_2 {
}
