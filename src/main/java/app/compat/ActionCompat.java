// The standard accessibility actions the app adds to nodes, as androidx's AccessibilityActionCompat.
package app.compat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ActionCompat {
    public static final AccessibilityNodeInfoCompat.AccessibilityActionCompat ACTION_CLICK =
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK;

    private ActionCompat() {
    }
}
