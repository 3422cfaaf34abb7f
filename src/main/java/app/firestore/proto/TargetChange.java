package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A change of a listen target: its response path, filter, query value and change, expected count
 * (document delta) and read time.
 */
public final class TargetChange extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final TargetChange DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int RESPONSE_PATH_FIELD_NUMBER = 1;
    private NamePath responsePath_;
    public static final int FILTER_FIELD_NUMBER = 2;
    private FilterValue filter_;
    public static final int QUERY_VALUE_FIELD_NUMBER = 3;
    private ValueList queryValue_;
    public static final int DOCUMENT_DELTA_FIELD_NUMBER = 4;
    private com.google.protobuf.F_2 documentDelta_;
    public static final int QUERY_CHANGE_FIELD_NUMBER = 5;
    private ValueList queryChange_;
    public static final int READ_TIME_FIELD_NUMBER = 6;
    private Timestamp readTime_;

    static {
        DEFAULT_INSTANCE = new TargetChange();
        GeneratedMessageLite.registerDefaultInstance(TargetChange.class, DEFAULT_INSTANCE);
    }

    public static TargetChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentChangeBuilder newBuilder() {
        return (DocumentChangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final NamePath getResponsePath() {
        return responsePath_ == null ? NamePath.getDefaultInstance() : responsePath_;
    }

    public static void setResponsePath(TargetChange message, NamePath value) {
        java.util.Objects.requireNonNull(value);
        message.responsePath_ = value;
        message.bitField0_ |= 1;
    }

    public final FilterValue getFilter() {
        return filter_ == null ? FilterValue.getDefaultInstance() : filter_;
    }

    public static void setFilter(TargetChange message, FilterValue value) {
        java.util.Objects.requireNonNull(value);
        message.filter_ = value;
        message.bitField0_ |= 2;
    }

    public final ValueList getQueryValue() {
        return queryValue_ == null ? ValueList.getDefaultInstance() : queryValue_;
    }

    public static void setQueryValue(TargetChange message, ValueList value) {
        java.util.Objects.requireNonNull(value);
        message.queryValue_ = value;
        message.bitField0_ |= 4;
    }

    public final com.google.protobuf.F_2 getDocumentDelta() {
        return documentDelta_ == null ? com.google.protobuf.F_2.getDefaultInstance() : documentDelta_;
    }

    public static void setDocumentDelta(TargetChange message, com.google.protobuf.F_2 value) {
        java.util.Objects.requireNonNull(value);
        message.documentDelta_ = value;
        message.bitField0_ |= 8;
    }

    public final ValueList getQueryChange() {
        return queryChange_ == null ? ValueList.getDefaultInstance() : queryChange_;
    }

    public static void setQueryChange(TargetChange message, ValueList value) {
        java.util.Objects.requireNonNull(value);
        message.queryChange_ = value;
        message.bitField0_ |= 16;
    }

    public final Timestamp getReadTime() {
        return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
    }

    public static void setReadTime(TargetChange message, Timestamp value) {
        java.util.Objects.requireNonNull(value);
        message.readTime_ = value;
        message.bitField0_ |= 32;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005", new Object[] {"bitField0_", "responsePath_", "filter_", "queryValue_", "documentDelta_", "queryChange_", "readTime_"});
            case NEW_MUTABLE_INSTANCE:
                return new TargetChange();
            case NEW_BUILDER:
                return new DocumentChangeBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TargetChange.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
