// Stands in for an obfuscated name of material (served): an exposed dropdown menu's end icon
// delegate: its text view h, s(showing) turns its arrow, m keeps whether the popup shows; when its
// fade-out ends, p() refreshes the end icon's state and r (the fade-in) starts.
package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;

public class i_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);

    public void s(boolean isPopupShowing) {
    }

    public void p() {
    }
}
