// Stands in for material's HideViewOnScrollBehavior, which the served material (1.12.0) does not
// yet carry: a behavior that slides its view out of the way while the content scrolls. Its callers
// read only the animator that is moving the view (k, null while none runs).
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewPropertyAnimator k;

    public HideViewOnScrollBehavior() {
    }
}
