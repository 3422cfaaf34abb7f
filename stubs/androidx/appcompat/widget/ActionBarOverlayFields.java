// Reaches fields that appcompat's ActionBarOverlayLayout (served) keeps package-private: the
// animator that moves the action bar (mCurrentActionBarTopAnimator) and whether a fling animates
// it (mAnimatingForFling); its own animator listener clears both when the animation ends.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public final class ActionBarOverlayFields {
    private ActionBarOverlayFields() {
    }

    public static ViewPropertyAnimator topAnimator(ActionBarOverlayLayout layout) {
        return layout.mCurrentActionBarTopAnimator;
    }

    public static void setTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    public static boolean animatingForFling(ActionBarOverlayLayout layout) {
        return layout.mAnimatingForFling;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
