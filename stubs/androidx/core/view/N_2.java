// Stands in for an obfuscated name of androidx core (served): a(view) gives the root window insets
// of the view's window (ViewCompat.getRootWindowInsets), or null before it is attached.
package androidx.core.view;

import android.view.View;

public final class N_2 {
    private N_2() {
    }

    public static C0_2 a(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new C0_2(insets);
    }
}
