// Stands in for the Flutter embedding's view helpers (no Maven Central artifact): ViewVisitor is
// run on each view of a hierarchy, a(types, view) says whether the view is of one of the types.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Run on each view; true stops the walk. */
    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean a(Class<?>[] viewTypes, View view) {
        for (Class<?> type : viewTypes) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
