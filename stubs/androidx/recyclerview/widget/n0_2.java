// Stands in for an obfuscated name of recyclerview's SnapHelper: b(manager, view) is the distance
// from a view to its snap position, d(manager) the view to snap to, e(manager, vx, vy) the position
// a fling ends on; the field b is the scroller that works out a fling's distance.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public abstract class n0_2 extends SnapHelper {
    public Scroller b;

    public abstract int[] b(RecyclerView.LayoutManager manager, View targetView);

    public abstract View d(RecyclerView.LayoutManager manager);

    public abstract int e(RecyclerView.LayoutManager manager, int velocityX, int velocityY);

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            b = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager manager, View targetView) {
        return b(manager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager manager) {
        return d(manager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
        return e(manager, velocityX, velocityY);
    }
}
