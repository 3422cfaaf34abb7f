// Stands in for an obfuscated name of coil (an image loader that no registry serves here): c gives
// the request manager that a view keeps in a tag, made on first use.
package coil.util;

import android.view.View;
import coil.request.t_2;

public final class g_2 {
    private static final int TAG = 0x7f0a0fff;

    public static t_2 c(View view) {
        synchronized (view) {
            Object tag = view.getTag(TAG);
            if (tag instanceof t_2) {
                return (t_2) tag;
            }
            t_2 manager = new t_2();
            view.setTag(TAG, manager);
            return manager;
        }
    }
}
