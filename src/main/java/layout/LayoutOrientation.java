package layout;

import android.view.View;

/**
 * Measures a layout manager's children along one axis: the usable space and where it starts, and
 * each child's start, end and size with its decorations.
 */
public abstract class LayoutOrientation {
    public abstract int getTotalSpace();

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);
}
