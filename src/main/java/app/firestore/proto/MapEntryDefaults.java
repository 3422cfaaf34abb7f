package app.firestore.proto;

import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
    // Default entry for a map from strings to FieldValue messages.
    public static final com.google.protobuf.Z_2
            defaultEntry;

    static {
        // Keys are strings and values messages; FieldValue's default instance is the value when an
        // entry omits one.
        defaultEntry =
                new com.google.protobuf.Z_2(
                        WireFormat.FieldType.STRING,
                        WireFormat.FieldType.MESSAGE,
                        FieldValue.getDefaultInstance());
    }
}
