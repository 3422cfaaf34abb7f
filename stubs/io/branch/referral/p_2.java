// Stands in for an obfuscated name of Branch (no registry serves it): a value made with a kind that
// its callers use as a JSON builder, a callback or a scheduler. Its type, J(), which a posted task
// of kind 0 runs, and the JSON builder's K and F (put a string), G (puts a JSON value), b (the
// builder that holds the attributes: this one) and H (the object built so far).
package io.branch.referral;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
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
