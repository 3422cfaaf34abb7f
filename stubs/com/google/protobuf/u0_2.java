// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the
// well-known Timestamp message in the app's lite form; i() is its default instance.
package com.google.protobuf;

/**
 * A point in time: seconds and nanoseconds since the epoch.
 */
public final class u0_2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final u0_2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int SECONDS_FIELD_NUMBER = 1;
    private long seconds_;
    public static final int NANOS_FIELD_NUMBER = 2;
    private int nanos_;

    static {
        DEFAULT_INSTANCE = new u0_2();
        GeneratedMessageLite.registerDefaultInstance(u0_2.class, DEFAULT_INSTANCE);
    }

    public static u0_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static e_2 newBuilder() {
        return (e_2) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getSeconds() {
        return seconds_;
    }

    public static void setSeconds(u0_2 message, long value) {
        message.seconds_ = value;
    }

    public final int getNanos() {
        return nanos_;
    }

    public static void setNanos(u0_2 message, int value) {
        message.nanos_ = value;
    }

    public static u0_2 i() {
        return DEFAULT_INSTANCE;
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
                return new u0_2();
            case NEW_BUILDER:
                return new e_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (u0_2.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
