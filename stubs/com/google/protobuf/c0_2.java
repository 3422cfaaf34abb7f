// Stands in for an obfuscated interface in protobuf's namespace (protobuf-javalite, served): what a
// lite message and its builder both are (MessageLiteOrBuilder).
package com.google.protobuf;

public interface c0_2 extends MessageLiteOrBuilder {
}
