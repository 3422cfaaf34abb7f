package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A labelled record of three parts.
 */
public final class RecordMessage extends GeneratedMessageLite<RecordMessage, RecordBuilder> implements MessageLiteOrBuilder {
    private static final RecordMessage DEFAULT_INSTANCE;
    private static volatile Parser<RecordMessage> PARSER;
    private int bitField0_;
    public static final int LABEL_FIELD_NUMBER = 1;
    private String label_ = "";
    public static final int PRIMARY_FIELD_NUMBER = 2;
    private Part primary_;
    public static final int SECONDARY_FIELD_NUMBER = 3;
    private Detail secondary_;
    public static final int TERTIARY_FIELD_NUMBER = 4;
    private FieldMessage tertiary_;

    static {
        DEFAULT_INSTANCE = new RecordMessage();
        GeneratedMessageLite.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecordBuilder newBuilder() {
        return (RecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getLabel() {
        return label_;
    }

    public static void setLabel(RecordMessage message, String value) {
        java.util.Objects.requireNonNull(value);
        message.label_ = value;
    }

    public final Part getPrimary() {
        return primary_ == null ? Part.getDefaultInstance() : primary_;
    }

    public static void setPrimary(RecordMessage message, Part value) {
        java.util.Objects.requireNonNull(value);
        message.primary_ = value;
        message.bitField0_ |= 1;
    }

    public final Detail getSecondary() {
        return secondary_ == null ? Detail.getDefaultInstance() : secondary_;
    }

    public static void setSecondary(RecordMessage message, Detail value) {
        java.util.Objects.requireNonNull(value);
        message.secondary_ = value;
        message.bitField0_ |= 2;
    }

    public final FieldMessage getTertiary() {
        return tertiary_ == null ? FieldMessage.getDefaultInstance() : tertiary_;
    }

    public static void setTertiary(RecordMessage message, FieldMessage value) {
        java.util.Objects.requireNonNull(value);
        message.tertiary_ = value;
        message.bitField0_ |= 4;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002", new Object[] {"bitField0_", "label_", "primary_", "secondary_", "tertiary_"});
            case NEW_MUTABLE_INSTANCE:
                return new RecordMessage();
            case NEW_BUILDER:
                return new RecordBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RecordMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser<RecordMessage>(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
