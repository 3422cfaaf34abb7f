// Stands in for an obfuscated name of coil (coil, an image loader, is served, but holds no such name): an
// animated drawable's callback; kind 1 starts the drawable again when it ends, once its view has
// drawn (so the drawable loops while it is shown).
package coil.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class b_2 extends Animatable2Compat.AnimationCallback {
    private final int kind;
    private final View view;
    private final AnimatedVectorDrawableCompat animation;

    public b_2(int kind, View view, AnimatedVectorDrawableCompat animation) {
        this.kind = kind;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        if (kind == 1) {
            view.post(animation::start);
        }
    }
}
