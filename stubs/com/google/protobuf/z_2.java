// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the base of
// a lite message's builder (GeneratedMessageLite.Builder); build_2 builds the message.
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class z_2 extends GeneratedMessageLite.Builder {
    protected z_2(D_2 defaultInstance) {
        super(defaultInstance);
    }

    public Object build_2() {
        return build();
    }
}
