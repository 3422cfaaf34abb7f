/*
 * Sets or clears the name of a NamePath message, calling copyOnWrite before each change; the
 * constructor's message must be a NamePath for the casts to succeed.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class NameBuilder extends
        GeneratedMessageLite.Builder implements
        com.google.protobuf.c0_2 {
    public NameBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void clearName() {
        copyOnWrite();
        NamePath.clearName((NamePath) instance);
    }

    public final void setName(
            java.lang.String value) {
        copyOnWrite();
        NamePath.setName((NamePath) instance, value);
    }
}
