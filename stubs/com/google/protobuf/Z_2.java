// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the default
// entry of a map field; entry is protobuf's MapEntryLite that a message's map field names.
package com.google.protobuf;

public final class Z_2 {
    public final MapEntryLite<String, Object> entry;

    /** An entry with string keys (empty by default) and values of valueType, defaultValue by default. */
    public Z_2(WireFormat.FieldType keyType, WireFormat.FieldType valueType, Object defaultValue) {
        this.entry = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
    }
}
