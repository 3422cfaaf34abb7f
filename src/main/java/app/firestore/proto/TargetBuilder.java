/*
 * Fills a TargetProto message, calling copyOnWrite before each static setter so that a message
 * built earlier is left unchanged.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class TargetBuilder extends
        GeneratedMessageLite.Builder implements
        com.google.protobuf.c0_2 {
    public TargetBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Takes a finished QueryTarget rather than a builder, so no build call happens here.
     */
    public final void setQueryTarget(QueryTarget builder) {
        copyOnWrite();
        TargetProto.setQueryTarget(
                (TargetProto) instance, builder);
    }

    public final void setTargetName(
            java.lang.String value) {
        copyOnWrite();
        TargetProto.setTargetName((TargetProto) instance, value);
    }
}
