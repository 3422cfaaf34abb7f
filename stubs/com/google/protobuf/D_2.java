// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the base of
// a lite message (GeneratedMessageLite).
package com.google.protobuf;

@SuppressWarnings("rawtypes")
public abstract class D_2 extends GeneratedMessageLite {
}
