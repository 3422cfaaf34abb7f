/*
 * Pairs a tagged holder's action type and JSON payload with the text to copy, and prints all three
 * in toString.
 */
package actions;

import androidx.compose.ui.node.e0_2;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class CopyAction extends TaggedHolder {
    public final String textToCopy;

    public CopyAction(TaggedHolder taggedHolder, String textToCopy) {
        // Copies only the holder's two fields, so primary must hold a String and secondary a
        // JSONObject or the casts fail.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.textToCopy = textToCopy;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CopyAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", textToCopy='");
        return e0_2.p(this.textToCopy, "')", builder);
    }
}
