// Stands in for an obfuscated name of coil (coil, an image loader, is served, but holds no such name): the
// options a request is loaded with; a is the context it is loaded in.
package coil.request;

import android.content.Context;

public final class m {
    public final Context a;

    public m(Context context) {
        this.a = context;
    }
}
