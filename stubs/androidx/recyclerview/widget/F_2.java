// Stands in for an obfuscated name of recyclerview's OrientationHelper: measures a layout manager's
// children along its horizontal (0) or vertical (1) axis, handing on to OrientationHelper.
package androidx.recyclerview.widget;

import android.view.View;

import layout.LayoutOrientation;

public final class F_2 extends LayoutOrientation {
    public final RecyclerView.LayoutManager layoutManager;
    private final OrientationHelper helper;

    public F_2(RecyclerView.LayoutManager layoutManager, int orientation) {
        this.layoutManager = layoutManager;
        this.helper = OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public int getTotalSpace() {
        return helper.getTotalSpace();
    }

    @Override
    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    @Override
    public int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    @Override
    public int getDecoratedEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        return helper.getDecoratedMeasurement(view);
    }
}
