package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A value of a document field: a boolean, an integer, a double, an array (ItemsMessage) or a string,
 * as the value_type says. ContextFunctions' fold steps pass it on to the pipeline evaluation.
 */
public final class FieldValue extends GeneratedMessageLite<FieldValue, FieldValue.Builder> implements MessageLiteOrBuilder {
    private static final FieldValue DEFAULT_INSTANCE;
    private static volatile Parser<FieldValue> PARSER;
    private Object valueType_;
    private int valueTypeCase_;
    public static final int BOOLEAN_VALUE_FIELD_NUMBER = 1;
    public static final int INTEGER_VALUE_FIELD_NUMBER = 2;
    public static final int DOUBLE_VALUE_FIELD_NUMBER = 3;
    public static final int ARRAY_VALUE_FIELD_NUMBER = 9;
    public static final int STRING_VALUE_FIELD_NUMBER = 17;

    static {
        DEFAULT_INSTANCE = new FieldValue();
        GeneratedMessageLite.registerDefaultInstance(FieldValue.class, DEFAULT_INSTANCE);
    }

    public static FieldValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getBooleanValue() {
        return valueTypeCase_ == 1 ? (Boolean) valueType_ : false;
    }

    public static void setBooleanValue(FieldValue message, boolean value) {
        // A oneof holds one value: this one replaces any other.
        message.valueType_ = value;
        message.valueTypeCase_ = 1;
    }

    public final long getIntegerValue() {
        return valueTypeCase_ == 2 ? (Long) valueType_ : 0L;
    }

    public static void setIntegerValue(FieldValue message, long value) {
        // A oneof holds one value: this one replaces any other.
        message.valueType_ = value;
        message.valueTypeCase_ = 2;
    }

    public final double getDoubleValue() {
        return valueTypeCase_ == 3 ? (Double) valueType_ : 0.0;
    }

    public static void setDoubleValue(FieldValue message, double value) {
        // A oneof holds one value: this one replaces any other.
        message.valueType_ = value;
        message.valueTypeCase_ = 3;
    }

    public final ItemsMessage getArrayValue() {
        return valueTypeCase_ == 9 ? (ItemsMessage) valueType_ : ItemsMessage.getDefaultInstance();
    }

    public static void setArrayValue(FieldValue message, ItemsMessage value) {
        java.util.Objects.requireNonNull(value);
        message.valueType_ = value;
        message.valueTypeCase_ = 9;
    }

    public final String getStringValue() {
        return valueTypeCase_ == 17 ? (String) valueType_ : "";
    }

    public static void setStringValue(FieldValue message, String value) {
        java.util.Objects.requireNonNull(value);
        message.valueType_ = value;
        message.valueTypeCase_ = 17;
    }

    /** Builds a FieldValue; each setter replaces the value that it held. */
    public static final class Builder extends GeneratedMessageLite.Builder<FieldValue, Builder> implements MessageLiteOrBuilder {
        Builder(FieldValue defaultInstance) {
            super(defaultInstance);
        }

        public Builder setBooleanValue(boolean value) {
            copyOnWrite();
            FieldValue.setBooleanValue(instance, value);
            return this;
        }

        public Builder setIntegerValue(long value) {
            copyOnWrite();
            FieldValue.setIntegerValue(instance, value);
            return this;
        }

        public Builder setDoubleValue(double value) {
            copyOnWrite();
            FieldValue.setDoubleValue(instance, value);
            return this;
        }

        public Builder setArrayValue(ItemsMessage value) {
            copyOnWrite();
            FieldValue.setArrayValue(instance, value);
            return this;
        }

        public Builder setStringValue(String value) {
            copyOnWrite();
            FieldValue.setStringValue(instance, value);
            return this;
        }
    }

    /** The field number of the value that this one holds, 0 for none. */
    public final int getValueTypeCase() {
        return valueTypeCase_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0011\u0005\u0000\u0000\u0000\u0001\u003a\u0000\u0002\u0035\u0000\u0003\u0033\u0000\u0009\u003c\u0000\u0011\u023b\u0000", new Object[] {"valueType_", "valueTypeCase_", ItemsMessage.class});
            case NEW_MUTABLE_INSTANCE:
                return new FieldValue();
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FieldValue> parser = PARSER;
                if (parser == null) {
                    synchronized (FieldValue.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser<FieldValue>(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
