// Reads a field that material's SwipeDismissBehavior (served) keeps package-private: its drag
// helper, which the behavior's settling step reads under the obfuscated name a.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissFields {
    private SwipeDismissFields() {
    }

    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
