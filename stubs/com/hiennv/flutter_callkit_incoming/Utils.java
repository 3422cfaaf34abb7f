// Stands in for the flutter_callkit_incoming plugin's utilities (no registry serves the plugin).
// No call screen runs in this build, so the one step the code hands it fails plainly.
package com.hiennv.flutter_callkit_incoming;

import java.lang.ref.WeakReference;

public final class Utils {
    private Utils() {
    }

    public static Object a(WeakReference<?> reference) {
        throw new UnsupportedOperationException("flutter_callkit_incoming is not available");
    }
}
