// Stands in for an obfuscated name of compose runtime (served; its IntStack is internal there): a
// stack of ints, here the groups that a compose.ComposeWriter has started. Its callers only make one.
package androidx.compose.runtime;

public class J_2 {
    public int[] a;
    public int b;

    /** An empty stack; the arguments are those of the runtime's default-argument constructor. */
    public J_2(int size, byte unused) {
        this.a = new int[10];
        this.b = 0;
    }
}
