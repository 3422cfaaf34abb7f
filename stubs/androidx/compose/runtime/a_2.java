// Stands in for an obfuscated name of compose runtime (served): an anchor, a group's lasting place in a slot table
// (its location a).
package androidx.compose.runtime;

public class a_2 {
    public int a;

    public a_2(int location) {
        a = location;
    }
}
