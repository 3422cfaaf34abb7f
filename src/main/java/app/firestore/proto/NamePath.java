package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A resource name (the response path of a TargetChange).
 */
public final class NamePath extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final NamePath DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_ = "";

    static {
        DEFAULT_INSTANCE = new NamePath();
        GeneratedMessageLite.registerDefaultInstance(NamePath.class, DEFAULT_INSTANCE);
    }

    public static NamePath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NameBuilder newBuilder() {
        return (NameBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getName() {
        return name_;
    }

    public static void setName(NamePath message, String value) {
        java.util.Objects.requireNonNull(value);
        message.name_ = value;
    }

    public static void clearName(NamePath message) {
        message.name_ = getDefaultInstance().getName();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"name_"});
            case NEW_MUTABLE_INSTANCE:
                return new NamePath();
            case NEW_BUILDER:
                return new NameBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NamePath.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
