package offset;

import android.view.View;

/** A view and the top and left it had at its last layout. */
public final class OffsetHelper {
    public final View target;
    public int layoutTop;
    public int layoutLeft;

    public OffsetHelper(View target) {
        this.target = target;
    }
}
