package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The value that a FieldMapHolder holds beside its fields. No caller reads or sets a field of it, so it
 * has none.
 */
public final class DocumentValue extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DocumentValue DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new DocumentValue();
        GeneratedMessageLite.registerDefaultInstance(DocumentValue.class, DEFAULT_INSTANCE);
    }

    public static DocumentValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.e_2 newBuilder() {
        return (com.google.protobuf.e_2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", new Object[] {});
            case NEW_MUTABLE_INSTANCE:
                return new DocumentValue();
            case NEW_BUILDER:
                return new com.google.protobuf.e_2(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DocumentValue.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
