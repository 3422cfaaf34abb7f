// Stands in for an obfuscated class in protobuf's namespace (protobuf-javalite, served): the
// well-known Int32Value message in the app's lite form, built by E_2.
package com.google.protobuf;

/**
 * A wrapped int32 value.
 */
public final class F_2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final F_2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_;

    static {
        DEFAULT_INSTANCE = new F_2();
        GeneratedMessageLite.registerDefaultInstance(F_2.class, DEFAULT_INSTANCE);
    }

    public static F_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static E_2 newBuilder() {
        return (E_2) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getValue() {
        return value_;
    }

    public static void setValue(F_2 message, int value) {
        message.value_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[] {"value_"});
            case NEW_MUTABLE_INSTANCE:
                return new F_2();
            case NEW_BUILDER:
                return new E_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (F_2.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
