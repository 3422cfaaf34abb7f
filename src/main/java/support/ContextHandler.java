package support;

import android.content.Context;

/** A helper over a context, of the kind it was made for (3: the integration checks' context). */
public final class ContextHandler {
    public final Context context;
    public final int kind;

    public ContextHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
