// Stands in for an obfuscated name in androidx.core's namespace: a view's property animator
// (androidx.core's ViewPropertyAnimatorCompat, served), one per view and kept in [a] as ViewCompat
// keeps them. a(alpha) fades, d(listener) sets the listener and b() cancels.
package androidx.core.view;

import android.view.View;
import java.util.WeakHashMap;

public final class U_2 {
    public static final WeakHashMap<View, U_2> a = new WeakHashMap<>();

    private final ViewPropertyAnimatorCompat animator;

    private U_2(View view) {
        this.animator = ViewCompat.animate(view);
    }

    public static U_2 a(View view) {
        U_2 animator = a.get(view);
        if (animator == null) {
            animator = new U_2(view);
            a.put(view, animator);
        }
        return animator;
    }

    public void a(float alpha) {
        animator.alpha(alpha);
    }

    public void d(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }

    public void b() {
        animator.cancel();
    }
}
