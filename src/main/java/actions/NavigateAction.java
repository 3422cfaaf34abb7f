/*
 * Pairs a tagged holder's action type and JSON payload with a navigation type, a navigation URL
 * and a Bundle of extra key-value data, all fixed at construction and printed by toString.
 */
package actions;

import android.os.Bundle;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class NavigateAction extends TaggedHolder {
    public final Bundle keyValue;
    public final String navigationType;
    public final String navigationUrl;

    public NavigateAction(TaggedHolder taggedHolder, String navigationType, String navigationUrl, Bundle keyValue) {
        // Only primary and secondary are taken from the holder, cast to String and JSONObject, so
        // other field types throw ClassCastException.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        this.keyValue = keyValue;
    }

    @Override
    public final String toString() {
        // The type and URL are quoted while the Bundle is printed bare; a null field appears as
        // null in the output.
        StringBuilder builder = new StringBuilder("NavigateAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", navigationType='");
        builder.append(this.navigationType);
        builder.append("', navigationUrl='");
        builder.append(this.navigationUrl);
        builder.append("', keyValue=");
        builder.append(this.keyValue);
        builder.append(")");
        return builder.toString();
    }
}
