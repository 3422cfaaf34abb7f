/*
 * Edits a FieldMapHolder, calling copyOnWrite before each change; the message given to the
 * constructor must be a FieldMapHolder for the casts to work.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class FieldMapBuilder extends
        GeneratedMessageLite.Builder
        implements com.google.protobuf.c0_2 {
    public FieldMapBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Goes through the mutable map, so an existing key gets its value replaced.
     */
    public final void putField(
            String key, FieldValue value) {
        copyOnWrite();
        FieldMapHolder.getMutableFieldsMap(
                (FieldMapHolder) instance).put(key, value);
    }

    public final void setValue(
            DocumentValue value) {
        copyOnWrite();
        FieldMapHolder.setValue((FieldMapHolder) instance, value);
    }
}
