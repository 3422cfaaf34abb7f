// Stands in for an obfuscated name of androidx.activity (served library) that the message log posts
// as a Runnable: kind 9 takes the list's layout manager to the row again once the list has laid out.
package androidx.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class k_2 implements Runnable {
    private final Object manager;
    private final int position;
    private final View view;
    private final int kind;

    public k_2(Object manager, int position, View view, int kind) {
        this.manager = manager;
        this.position = position;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9 && view.isAttachedToWindow()) ((RecyclerView.LayoutManager) manager).scrollToPosition(position);
    }
}
