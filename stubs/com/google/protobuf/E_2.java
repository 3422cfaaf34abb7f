// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the builder
// of F_2 (Int32Value); build_2 builds it.
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class E_2 extends GeneratedMessageLite.Builder implements c0_2 {
    public E_2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public F_2 build_2() {
        return (F_2) build();
    }
}
