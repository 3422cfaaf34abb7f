// Stands in for an obfuscated name of compose runtime (served): an applier of node changes; l()
// hands on to Applier.up().
package androidx.compose.runtime;

public abstract class c_2 implements Applier<Object> {
    public void l() {
        up();
    }
}
