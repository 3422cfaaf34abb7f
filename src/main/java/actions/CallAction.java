/*
 * Pairs a tagged holder's action type and JSON payload with a phone number string, and prints all
 * three in toString.
 */
package actions;

import androidx.compose.ui.node.e0_2;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class CallAction extends TaggedHolder {
    public final String number;

    public CallAction(TaggedHolder taggedHolder, String number) {
        // The holder's primary must be a String and secondary a JSONObject, or these casts throw
        // ClassCastException.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.number = number;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CallAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", number='");
        return e0_2.p(this.number, "')", builder);
    }
}
