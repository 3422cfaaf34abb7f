package firestore.index;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * An index of a collection: the fields it orders by.
 */
public final class Index extends com.google.protobuf.D_2 implements com.google.protobuf.c0_2 {
    private static final Index DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int FIELDS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<IndexField> fields_ = emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new Index();
        GeneratedMessageLite.registerDefaultInstance(Index.class, DEFAULT_INSTANCE);
    }

    public static Index getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IndexBuilder newBuilder() {
        return (IndexBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List<IndexField> getFieldsList() {
        return fields_;
    }

    public final IndexField getFields(int index) {
        return fields_.get(index);
    }

    public final int getFieldsCount() {
        return fields_.size();
    }

    private static void ensureFieldsIsMutable(Index message) {
        if (!message.fields_.isModifiable()) message.fields_ = GeneratedMessageLite.mutableCopy(message.fields_);
    }

    public static void addFields(Index message, IndexField value) {
        java.util.Objects.requireNonNull(value);
        ensureFieldsIsMutable(message);
        message.fields_.add(value);
    }

    public static void addAllFields(Index message, Iterable<?> values) {
        ensureFieldsIsMutable(message);
        for (Object value : values) message.fields_.add((IndexField) java.util.Objects.requireNonNull(value));
    }

    public static void clearFields(Index message) {
        message.fields_ = emptyProtobufList();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[] {"fields_", IndexField.class});
            case NEW_MUTABLE_INSTANCE:
                return new Index();
            case NEW_BUILDER:
                return new IndexBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Index.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
