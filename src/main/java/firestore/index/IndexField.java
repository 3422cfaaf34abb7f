package firestore.index;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One field of an index: its path and its order.
 */
public final class IndexField extends com.google.protobuf.D_2 implements com.google.protobuf.c0_2 {
    private static final IndexField DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int FIELD_PATH_FIELD_NUMBER = 1;
    private String fieldPath_ = "";
    public static final int ORDER_FIELD_NUMBER = 2;
    private int order_;

    static {
        DEFAULT_INSTANCE = new IndexField();
        GeneratedMessageLite.registerDefaultInstance(IndexField.class, DEFAULT_INSTANCE);
    }

    public static IndexField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IndexFieldBuilder newBuilder() {
        return (IndexFieldBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getFieldPath() {
        return fieldPath_;
    }

    public static void setFieldPath(IndexField message, String value) {
        java.util.Objects.requireNonNull(value);
        message.fieldPath_ = value;
    }

    public static void clearFieldPath(IndexField message) {
        message.fieldPath_ = getDefaultInstance().getFieldPath();
    }

    public final int getOrderValue() {
        return order_;
    }

    public static void setOrder(IndexField message, com.google.firestore.admin.v1.Index$IndexField$Order value) {
        message.order_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u000c", new Object[] {"fieldPath_", "order_"});
            case NEW_MUTABLE_INSTANCE:
                return new IndexField();
            case NEW_BUILDER:
                return new IndexFieldBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IndexField.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
