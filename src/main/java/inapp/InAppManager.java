package inapp;

import android.content.Context;

/**
 * A part of one SDK instance built for a context. Its callers build it in three ways: with the
 * instance and a kind; with the instance and the push campaign being shown (tertiary); or with a
 * store and then the instance.
 */
public final class InAppManager {
    public final Context context;
    public final Object secondary;
    public final Object tertiary;
    /** The kind it was built for; -1 when built from two parts. */
    public final int kind;
    /** The user attributes the instance has tracked, made on first use. */
    public final kotlin.Lazy<player.AttributeManager> attributeManager =
            kotlin.LazyKt.lazy(this::attributes);

    /** The SDK instance, when this part was built with one and a kind. */
    public Object getSdkInstance() {
        return secondary;
    }

    private player.AttributeManager attributes() {
        return player.AttributeManager.getInstance(context, secondary);
    }

    public InAppManager(Context context, Object sdkInstance, int kind) {
        this.context = context;
        this.secondary = sdkInstance;
        this.tertiary = null;
        this.kind = kind;
    }

    public InAppManager(Context context, Object secondary, Object tertiary) {
        this.context = context;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = -1;
    }
}
