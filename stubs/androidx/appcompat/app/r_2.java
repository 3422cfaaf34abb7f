// Stands in for an obfuscated name in appcompat's namespace: a listener of a view animation
// (androidx.core's ViewPropertyAnimatorListener, served), made for its owner and a kind; the
// action mode's fade-out hands it on and nothing more is done when the fade ends.
package androidx.appcompat.app;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class r_2 implements ViewPropertyAnimatorListener {
    public final Object owner;
    public final int kind;

    public r_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
