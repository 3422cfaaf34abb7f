package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A key and its value, both strings.
 */
public final class KeyValueMessage extends GeneratedMessageLite<KeyValueMessage, KeyValueBuilder> implements MessageLiteOrBuilder {
    private static final KeyValueMessage DEFAULT_INSTANCE;
    private static volatile Parser<KeyValueMessage> PARSER;
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_ = "";
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_ = "";

    static {
        DEFAULT_INSTANCE = new KeyValueMessage();
        GeneratedMessageLite.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyValueBuilder newBuilder() {
        return (KeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getKey() {
        return key_;
    }

    public static void setKey(KeyValueMessage message, String value) {
        java.util.Objects.requireNonNull(value);
        message.key_ = value;
    }

    public final String getValue() {
        return value_;
    }

    public static void setValue(KeyValueMessage message, String value) {
        java.util.Objects.requireNonNull(value);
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[] {"key_", "value_"});
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueMessage();
            case NEW_BUILDER:
                return new KeyValueBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KeyValueMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser<KeyValueMessage>(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
