package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A named target with its query.
 */
public final class TargetProto extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final TargetProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int QUERY_TARGET_FIELD_NUMBER = 1;
    private QueryTarget queryTarget_;
    public static final int TARGET_NAME_FIELD_NUMBER = 2;
    private String targetName_ = "";

    static {
        DEFAULT_INSTANCE = new TargetProto();
        GeneratedMessageLite.registerDefaultInstance(TargetProto.class, DEFAULT_INSTANCE);
    }

    public static TargetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TargetBuilder newBuilder() {
        return (TargetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final QueryTarget getQueryTarget() {
        return queryTarget_ == null ? QueryTarget.getDefaultInstance() : queryTarget_;
    }

    public static void setQueryTarget(TargetProto message, QueryTarget value) {
        java.util.Objects.requireNonNull(value);
        message.queryTarget_ = value;
        message.bitField0_ |= 1;
    }

    public final String getTargetName() {
        return targetName_;
    }

    public static void setTargetName(TargetProto message, String value) {
        java.util.Objects.requireNonNull(value);
        message.targetName_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0208", new Object[] {"bitField0_", "queryTarget_", "targetName_"});
            case NEW_MUTABLE_INSTANCE:
                return new TargetProto();
            case NEW_BUILDER:
                return new TargetBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TargetProto.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
