// Stands in for an obfuscated name of material (served): an exposed dropdown menu's end icon
// delegate: its text view h, s(showing) turns its arrow, m keeps whether the popup shows.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class i_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public void s(boolean isPopupShowing) {
    }
}
