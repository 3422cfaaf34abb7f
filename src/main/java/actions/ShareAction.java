/*
 * Pairs a tagged holder's action type and JSON payload with the content to share, and prints all
 * three in toString.
 */
package actions;

import androidx.compose.ui.node.e0_2;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class ShareAction extends TaggedHolder {
    public final String content;

    public ShareAction(TaggedHolder taggedHolder, String content) {
        // Copies only the holder's two fields, so primary must hold a String and secondary a
        // JSONObject or the casts fail.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.content = content;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShareAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", content='");
        return e0_2.p(this.content, "')", builder);
    }
}
