// Stands in for an obfuscated name in androidx.collection's namespace (served): the cursor over a
// compose.OpBuffer while it runs (compose runtime's op iterator). e is the buffer, b the index of the
// current op, c and d the places of its first int and first object argument; c(i) and d(i) read
// its i-th int and object argument.
package androidx.collection;

import compose.OpBuffer;

public class h_2 {
    public final Object e;
    public int b;
    public int c;
    public int d;

    public h_2(OpBuffer buffer) {
        this.e = buffer;
    }

    public int c(int index) {
        return ((OpBuffer) e).dataInts[c + index];
    }

    public Object d(int index) {
        return ((OpBuffer) e).objects[d + index];
    }
}
