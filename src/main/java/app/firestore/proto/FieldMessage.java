package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class FieldMessage
        extends GeneratedMessageLite<FieldMessage, FieldMessageBuilder>
        implements MessageLiteOrBuilder {
    public static final int FIELD_FIELD_NUMBER = 1;
    private static final FieldMessage DEFAULT_INSTANCE;
    private static volatile Parser<FieldMessage> PARSER;
    private int bitField0_;
    private FieldValue2 field_;

    static {
        FieldMessage deafultInstance = new FieldMessage();
        DEFAULT_INSTANCE = deafultInstance;
        GeneratedMessageLite.registerDefaultInstance(FieldMessage.class, deafultInstance);
    }

    public static void setField(FieldMessage fieldMessage, FieldValue2 fieldValue) {
        fieldMessage.getClass();
        Objects.requireNonNull(fieldValue);
        fieldMessage.field_ = fieldValue;
        fieldMessage.bitField0_ |= 1;
    }

    public static FieldMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FieldMessageBuilder newBuilder() {
        return (FieldMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the generated-code operations by their ordinal; unsupported ones throw.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                break;

            case 2:
                Object[] args = new Object[]{"bitField0_", "field_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", args);

            case 3:
                return new FieldMessage();

            case 4:
                return new FieldMessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                Parser<FieldMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FieldMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }
}
