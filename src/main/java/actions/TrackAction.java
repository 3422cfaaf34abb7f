package actions;

import androidx.compose.ui.node.e0_2;
import adid.TaggedHolder;
import org.json.JSONObject;

/**
 * Tracking action: what to track (an "event" or a "userAttribute"), the key of the value and the
 * value, with the action type and JSON payload copied from a holder.
 */
public final class TrackAction extends TaggedHolder {
    public final String trackType;
    public final String key;
    public final String value;

    public TrackAction(TaggedHolder taggedHolder, String trackType, String key, String value) {
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.trackType = trackType;
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TrackAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", trackType='");
        builder.append(this.trackType);
        builder.append("', key='");
        builder.append(this.key);
        builder.append("', value='");
        return e0_2.p(this.value, "')", builder);
    }
}
