// Stand-in for appcompat's theme-wrapping context under an obfuscated name: a thin subclass of the
// served androidx.appcompat.view.ContextThemeWrapper that keeps the theme resource id it was given.
package androidx.appcompat.view;

import android.content.Context;

public class d_2 extends ContextThemeWrapper {
    /** The theme resource id this wrapper applies. */
    public final int a;

    public d_2(Context base, int themeResId) {
        super(base, themeResId);
        this.a = themeResId;
    }
}
