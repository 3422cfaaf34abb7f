// Stands in for an obfuscated name of compose runtime (served): an applier of node changes; l()
// hands on to Applier.up(), j(value, block) runs a node update block on the current node with value
// and k() tells the current node that it is reused (the later runtime's Applier.apply and reuse).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public abstract class c_2 implements Applier<Object> {
    public void l() {
        up();
    }

    public void j(Object value, Function2 block) {
        block.invoke(getCurrent(), value);
    }

    public void k() {
        Object current = getCurrent();
        if (current instanceof ComposeNodeLifecycleCallback) {
            ((ComposeNodeLifecycleCallback) current).onReuse();
        }
    }
}
