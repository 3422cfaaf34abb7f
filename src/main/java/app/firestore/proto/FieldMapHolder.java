package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import java.util.Map;

/**
 * A document's fields, by name, and the value it holds beside them.
 */
public final class FieldMapHolder extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final FieldMapHolder DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int FIELDS_FIELD_NUMBER = 1;
    private MapFieldLite<String, FieldValue> fields_ = MapFieldLite.emptyMapField();
    public static final int VALUE_FIELD_NUMBER = 2;
    private DocumentValue value_;

    static {
        DEFAULT_INSTANCE = new FieldMapHolder();
        GeneratedMessageLite.registerDefaultInstance(FieldMapHolder.class, DEFAULT_INSTANCE);
    }

    public static FieldMapHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FieldMapBuilder newBuilder() {
        return (FieldMapBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final Map<String, FieldValue> getFieldsMap() {
        return java.util.Collections.unmodifiableMap(fields_);
    }

    public static Map<String, FieldValue> getMutableFieldsMap(FieldMapHolder message) {
        if (!message.fields_.isMutable()) message.fields_ = message.fields_.mutableCopy();
        return message.fields_;
    }

    public final DocumentValue getValue() {
        return value_ == null ? DocumentValue.getDefaultInstance() : value_;
    }

    public static void setValue(FieldMapHolder message, DocumentValue value) {
        java.util.Objects.requireNonNull(value);
        message.value_ = value;
        message.bitField0_ |= 1;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0001\u0000\u0000\u0001\u0032\u0002\u1009\u0000", new Object[] {"bitField0_", "fields_", MapEntryDefaults.defaultEntry.entry, "value_"});
            case NEW_MUTABLE_INSTANCE:
                return new FieldMapHolder();
            case NEW_BUILDER:
                return new FieldMapBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FieldMapHolder.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
