/*
 * Builds TargetChange messages. Each setter first calls copyOnWrite, which in protobuf-lite
 * builders gives the builder its own copy if the message was already built. It then hands the cast
 * instance to a static setter on TargetChange.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class DocumentChangeBuilder extends
        GeneratedMessageLite.Builder implements
        com.google.protobuf.c0_2 {
    /**
     * The message passed in must be a TargetChange, because every setter casts instance to it and
     * would otherwise throw ClassCastException.
     */
    public DocumentChangeBuilder(
            GeneratedMessageLite message) {
        super(message);
    }

    /**
     * The nested builder is built at call time, so only the fields it holds then are stored.
     */
    public final void setResponsePath(
            NameBuilder builder) {
        copyOnWrite();
        TargetChange.setResponsePath(
                (TargetChange) instance,
                (NamePath) builder.build());
    }

    public final void setFilter(
            FilterValue value) {
        copyOnWrite();
        TargetChange.setFilter(
                (TargetChange) instance,
                value);
    }

    public final void setQueryValue(
            ValueListBuilder builder) {
        copyOnWrite();
        TargetChange.setQueryValue(
                (TargetChange) instance, (ValueList) builder.build());
    }

    public final void setDocumentDelta(
            com.google.protobuf.E_2 delta) {
        copyOnWrite();
        TargetChange.setDocumentDelta(
                (TargetChange) instance,
                (com.google.protobuf.F_2) delta.build_2());
    }

    public final void setQueryChange(
            ValueListBuilder values) {
        copyOnWrite();
        TargetChange.setQueryChange(
                (TargetChange) instance, (ValueList) values.build());
    }

    public final void setReadTime(
            Timestamp timestamp) {
        copyOnWrite();
        TargetChange.setReadTime((TargetChange) instance, timestamp);
    }
}
