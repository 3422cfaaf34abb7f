// Stands in for an obfuscated name of RecyclerView.EdgeEffectFactory (served by recyclerview):
// the factory of the glow a list shows when scrolled past an end; a(view) makes one.
package androidx.recyclerview.widget;

import android.widget.EdgeEffect;

public abstract class O_2 extends RecyclerView.EdgeEffectFactory {
    public abstract EdgeEffect a(RecyclerView recyclerView);

    @Override
    protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        return a(view);
    }
}
