// Stands in for an obfuscated name of coil (coil, an image loader, is served, but holds no such name): c gives
// the request manager that a view keeps in a tag, made on first use; d tells a URI of the app's
// assets (file:///android_asset/...).
package coil.util;

import android.net.Uri;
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

    public static boolean d(Uri uri) {
        return "file".equals(uri.getScheme()) && "android_asset".equals(uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0));
    }
}
