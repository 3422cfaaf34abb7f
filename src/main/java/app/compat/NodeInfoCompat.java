// androidx's AccessibilityNodeInfoCompat with the framework node it wraps open as a field (info).
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NodeInfoCompat
extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    @SuppressWarnings("deprecation")
    public NodeInfoCompat(AccessibilityNodeInfoCompat node) {
        super(node.unwrap());
        this.info = node.unwrap();
    }
}
