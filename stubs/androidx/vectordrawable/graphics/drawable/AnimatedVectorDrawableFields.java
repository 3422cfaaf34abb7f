// Reads a field that vectordrawable-animated's AnimatedVectorDrawableCompat (served) keeps
// package-private: its registered animation callbacks (null until one is registered).
package androidx.vectordrawable.graphics.drawable;

import java.util.ArrayList;

public final class AnimatedVectorDrawableFields {
    private AnimatedVectorDrawableFields() {
    }

    public static ArrayList<Animatable2Compat.AnimationCallback> callbacks(AnimatedVectorDrawableCompat drawable) {
        return drawable.mAnimationCallbacks;
    }
}
