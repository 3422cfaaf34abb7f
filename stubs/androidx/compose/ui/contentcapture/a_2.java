// Stands in for an obfuscated name in compose-ui's namespace (served): a() takes the system's view
// translation responses, by virtual node id, into the content capture manager.
package androidx.compose.ui.contentcapture;

import android.util.LongSparseArray;

public final class a_2 {
    private a_2() {
    }

    public static void a(b_2 manager, LongSparseArray<?> responses) {
        for (int i = 0; i < responses.size(); i++) {
            manager.translations.put(responses.keyAt(i), responses.valueAt(i));
        }
    }
}
