// Stands in for an obfuscated name in androidx.core's view namespace: the iterator over a view
// group's direct children, handing on to core-ktx's ViewGroupKt.iterator.
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class W_2 implements Iterator<View> {
    private final Iterator<View> children;

    public W_2(ViewGroup group, int kind) {
        this.children = ViewGroupKt.iterator(group);
    }

    @Override public boolean hasNext() { return children.hasNext(); }
    @Override public View next() { return children.next(); }
    @Override public void remove() { children.remove(); }
}
