package app.task;

import app.bridge.MultiHolder;

import com.google.common.collect.B_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

/** An RTSP message's headers, keyed by their standard spelling; get gives a header's last value. */
public final class HeaderSet {
    public final ImmutableListMultimap<Object, Object> headers;

    /** Takes the headers that a kind 28 holder collected. */
    public HeaderSet(MultiHolder holder) {
        this.headers = ((B_2) holder.value).build();
    }

    public static String normalizeName(String name) {
        return o_2.a(name);
    }

    /** The header's last value, or null when the message has no such header. */
    public Object get(String name) {
        ImmutableList<Object> values = headers.get(normalizeName(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
