package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A list of string values and whether it is enabled.
 */
public final class ValueList extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final ValueList DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int VALUES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> values_ = emptyProtobufList();
    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;

    static {
        DEFAULT_INSTANCE = new ValueList();
        GeneratedMessageLite.registerDefaultInstance(ValueList.class, DEFAULT_INSTANCE);
    }

    public static ValueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueListBuilder newBuilder() {
        return (ValueListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List<String> getValuesList() {
        return values_;
    }

    public final String getValues(int index) {
        return values_.get(index);
    }

    public final int getValuesCount() {
        return values_.size();
    }

    private static void ensureValuesIsMutable(ValueList message) {
        if (!message.values_.isModifiable()) message.values_ = GeneratedMessageLite.mutableCopy(message.values_);
    }

    public static void addValues(ValueList message, String value) {
        java.util.Objects.requireNonNull(value);
        ensureValuesIsMutable(message);
        message.values_.add(value);
    }

    public static void addAllValues(ValueList message, Iterable<?> values) {
        ensureValuesIsMutable(message);
        for (Object value : values) message.values_.add((String) java.util.Objects.requireNonNull(value));
    }

    public final boolean getEnabled() {
        return enabled_;
    }

    public static void setEnabled(ValueList message, boolean value) {
        message.enabled_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u021a\u0002\u0007", new Object[] {"values_", "enabled_"});
            case NEW_MUTABLE_INSTANCE:
                return new ValueList();
            case NEW_BUILDER:
                return new ValueListBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ValueList.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
