// Stands in for a static member of recyclerview's RecyclerView (served) that the app calls under an
// obfuscated name (L): a child that is being removed is dispatched as detached from its RecyclerView.
package androidx.recyclerview.widget;

import android.view.View;

public final class RecyclerViewChildren {
    private RecyclerViewChildren() {
    }

    public static void L(View child) {
        if (child.getParent() instanceof RecyclerView) {
            ((RecyclerView) child.getParent()).dispatchChildDetached(child);
        }
    }
}
