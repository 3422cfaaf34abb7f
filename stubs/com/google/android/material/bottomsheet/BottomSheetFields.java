// Reaches members that material's BottomSheetBehavior (served) keeps package-private: its view
// (viewRef) and setStateInternal, which its own settle animation's end calls.
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

public final class BottomSheetFields {
    private BottomSheetFields() {
    }

    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
