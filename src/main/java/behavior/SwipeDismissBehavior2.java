/*
 * Handles a vertical drag gesture on a CoordinatorLayout child. While isDragging is set,
 * onInterceptTouchEvent claims the gesture once a move goes past the touch slop. onTouchEvent then
 * follows the active pointer, hands over to another pointer when the active one lifts, and resets
 * everything on up or cancel. Both methods share activePointerId, where -1 means no pointer,
 * lastTouchY, the lazily read slop and an optional VelocityTracker.
 */
package behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeDismissBehavior2 extends ViewOffsetBehavior {
    /**
     * It is cleared on up or cancel, and onTouchEvent returns it as its consumed flag.
     */
    public boolean isDragging;
    /**
     * -1 marks no tracked pointer. It is reset on down, up and cancel.
     */
    public int activePointerId;
    /**
     * This is the reference Y for the slop test, and the intercept path moves it only once the
     * slop is exceeded, so small moves add up. With slop 8 and reference 100, moves to 105 and
     * then 109 give 5, which is not greater than 8, and then 9, which intercepts and sets the
     * reference to 109.
     */
    public int lastTouchY;
    // Scaled touch slop, looked up on first use while negative.
    public int token = -1;
    /**
     * It may be null. It is recycled and cleared on up or cancel.
     */
    public VelocityTracker velocityTracker;

    @Override // coordinator.ChildBehavior
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The lookup needs a Context, so it waits until a parent is available.
        if (this.token < 0) {
            this.token = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE. Interception is tested only while a drag is already flagged.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            // findPointerIndex returns -1 when the pointer is not part of this event.
            int pointerIndex = motionEvent.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(pointerIndex);
            // The test is strictly greater than, so a move exactly equal to the slop is not
            // intercepted.
            if (Math.abs(y - this.lastTouchY) > this.token) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN, which drops any earlier pointer id.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            motionEvent.getX();
            motionEvent.getY();
            throw new ClassCastException();
        }
        // The event is recorded for velocity but not claimed, so children still receive it.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override // coordinator.ChildBehavior
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Actions 1 (up) and 3 (cancel) both end the gesture. Only up measures velocity first.
        if (actionMasked == 1 || actionMasked == 3) {
            if (actionMasked == 1) {
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                    // A units value of 1000 gives velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    throw new ClassCastException();
                }
            }
            // This reset lets the next gesture start from a clean state. The tracker is nulled
            // after recycle so the pooled object is not reused.
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
        } else if (actionMasked == 2) {
            // This is a move. A stale pointer id gives -1 here, and the event is not consumed.
            int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            this.lastTouchY = (int) motionEvent.getY(pointerIndex);
            throw new ClassCastException();
        } else if (actionMasked == 6) {
            // The other pointer takes over when the active one goes up.
            if (motionEvent.getPointerId(motionEvent.getActionIndex()) == this.activePointerId) {
                // The code assumes two pointers. If index 0 lifts, index 1 takes over, and
                // otherwise index 0 does.
                int newPointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                // Adding 0.5 rounds to the nearest pixel for non-negative Y, so 12.6 becomes 13,
                // where the truncating casts elsewhere would give 12.
                this.lastTouchY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
            }
        }
        // After up or cancel the tracker is already null, so this mainly records pointer-up and
        // other secondary actions.
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.addMovement(motionEvent);
        }
        // Returning isDragging reports the event as consumed only during a drag.
        return this.isDragging;
    }
}
