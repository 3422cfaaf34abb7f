package coordinator;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout behavior whose touch handling needs only the child: the layout's touch
 * events reach onTouchEvent(View, MotionEvent).
 */
public abstract class ChildBehavior extends CoordinatorLayout.Behavior<View> {
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return onTouchEvent(child, ev);
    }

    /** False: the event is not consumed. */
    public boolean onTouchEvent(View child, MotionEvent ev) {
        return false;
    }
}
