/*
 * Pairs a tagged holder's action type and JSON payload with a free-form custom payload string, and
 * prints all three in toString.
 */
package actions;

import androidx.compose.ui.node.e0_2;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class CustomAction extends TaggedHolder {
    public final String customPayload;

    public CustomAction(TaggedHolder taggedHolder, String customPayload) {
        // The JSON payload and the custom payload string are stored separately, and the holder's
        // fields must be a String and a JSONObject.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.customPayload = customPayload;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CustomAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", customPayload='");
        return e0_2.p(this.customPayload, "')", builder);
    }
}
