// Stands in for an obfuscated name of Branch (no registry serves it): a value made with a kind that
// its callers use as a JSON builder, a callback or a scheduler. Its type, J(), which a posted task
// of kind 0 runs, and the JSON builder's K and F (put a string), G (puts a JSON value), b (the
// builder that holds the attributes: this one) and H (the object built so far). Made over a
// provider, it is a binding of the analytics kit's graph: kind 3 gives the kit's client over the
// repository that the provider assembles.
package io.branch.referral;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public class p_2 implements inject.Provider<Object> {
    public final int kind;

    private final inject.Provider<?> source;

    public p_2(int kind) {
        this.kind = kind;
        this.source = null;
    }

    public p_2(inject.Provider<?> source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        if (kind == 3) {
            return new reporting.AnalyticsClient(
                    (zendesk.analyticskit.android.internal.data.AnalyticsRepository) source.get());
        }
        throw new IllegalStateException("p_2 of kind " + kind + " provides nothing");
    }

    public void J() {
    }

    private final LinkedHashMap<String, JsonElement> content = new LinkedHashMap<>();

    public void K(String key, String value) {
        content.put(key, JsonElementKt.JsonPrimitive(value));
    }

    public final Object b = this;

    public void F(String key, String value) {
        K(key, value);
    }

    public void G(String key, JsonElement value) {
        content.put(key, value);
    }

    public JsonObject H() {
        return new JsonObject(new LinkedHashMap<>(content));
    }
}
