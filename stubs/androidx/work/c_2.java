// Stands in for an obfuscated name of work-runtime (served): a content URI trigger of a work's
// constraints (its URI, and whether descendants trigger it too).
package androidx.work;

import android.net.Uri;

public final class c_2 {
    public final boolean b;
    public final Uri a;

    public c_2(boolean isTriggeredForDescendants, Uri uri) {
        this.b = isTriggeredForDescendants;
        this.a = uri;
    }
}
