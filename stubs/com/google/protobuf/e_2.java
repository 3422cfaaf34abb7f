// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the builder
// of a lite message that has no builder of its own (GeneratedMessageLite.Builder).
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 extends GeneratedMessageLite.Builder implements c0_2 {
    public e_2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
