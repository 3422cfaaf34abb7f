package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A point in time: seconds and nanoseconds since the epoch (the read time of a TargetChange).
 */
public final class Timestamp extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Timestamp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int SECONDS_FIELD_NUMBER = 1;
    private long seconds_;
    public static final int NANOS_FIELD_NUMBER = 2;
    private int nanos_;

    static {
        DEFAULT_INSTANCE = new Timestamp();
        GeneratedMessageLite.registerDefaultInstance(Timestamp.class, DEFAULT_INSTANCE);
    }

    public static Timestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.e_2 newBuilder() {
        return (com.google.protobuf.e_2) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getSeconds() {
        return seconds_;
    }

    public static void setSeconds(Timestamp message, long value) {
        message.seconds_ = value;
    }

    public final int getNanos() {
        return nanos_;
    }

    public static void setNanos(Timestamp message, int value) {
        message.nanos_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0004", new Object[] {"seconds_", "nanos_"});
            case NEW_MUTABLE_INSTANCE:
                return new Timestamp();
            case NEW_BUILDER:
                return new com.google.protobuf.e_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Timestamp.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
