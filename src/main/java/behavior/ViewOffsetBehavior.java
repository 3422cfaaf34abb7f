/*
 * Lays out a CoordinatorLayout child through layoutChild and creates an OffsetHelper on the first
 * layout. It stores the child's laid-out top and left in the helper and shifts the child relative
 * to those values.
 */
package behavior;

import offset.OffsetHelper;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends coordinator.ChildBehavior {
    public OffsetHelper offsetHelper;

    @Override // coordinator.ChildBehavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        // The helper is built once and bound to the first view laid out, then reused on later
        // passes.
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetHelper(view);
        }
        // Record the laid-out position, then reapply the offset relative to it.
        OffsetHelper helper = this.offsetHelper;
        View target = (View) helper.target;
        helper.layoutTop = target.getTop();
        helper.layoutLeft = target.getLeft();
        OffsetHelper currentHelper = this.offsetHelper;
        View currentTarget = (View) currentHelper.target;
        // The shift is the requested offset (0) minus the current offset (getTop − layoutTop). For
        // example, a top of 120 with a layoutTop of 100 gives a shift of −20.
        currentTarget.offsetTopAndBottom(0 - (currentTarget.getTop() - currentHelper.layoutTop));
        currentTarget.offsetLeftAndRight(0 - (currentTarget.getLeft() - currentHelper.layoutLeft));
        // Returning true tells CoordinatorLayout that this behavior has already laid out the
        // child.
        return true;
    }

    /**
     * Subclasses can override this to place the child differently. By default it uses
     * CoordinatorLayout's standard layout.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }
}
