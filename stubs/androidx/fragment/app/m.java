// Stands in for an obfuscated name in fragment's namespace (served): a transition's info between two
// fragment states; o tells whether the transition runs as a pop (the outgoing fragment's callback).
package androidx.fragment.app;

public class m {
    public final boolean o;

    public m(boolean isPop) {
        this.o = isPop;
    }
}
