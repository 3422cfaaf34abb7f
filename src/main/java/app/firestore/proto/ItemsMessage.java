package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * A list of values (a document field's array) and a limit on its items.
 */
public final class ItemsMessage extends GeneratedMessageLite<ItemsMessage, ItemsBuilder> implements ItemsOrBuilder {
    private static final ItemsMessage DEFAULT_INSTANCE;
    private static volatile Parser<ItemsMessage> PARSER;
    public static final int ITEMS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<FieldValue> items_ = emptyProtobufList();
    public static final int ITEM_LIMIT_FIELD_NUMBER = 2;
    private int itemLimit_;

    static {
        DEFAULT_INSTANCE = new ItemsMessage();
        GeneratedMessageLite.registerDefaultInstance(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemsBuilder newBuilder() {
        return (ItemsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List<FieldValue> getItemsList() {
        return items_;
    }

    public final FieldValue getItems(int index) {
        return items_.get(index);
    }

    public final int getItemsCount() {
        return items_.size();
    }

    private static void ensureItemsIsMutable(ItemsMessage message) {
        if (!message.items_.isModifiable()) message.items_ = GeneratedMessageLite.mutableCopy(message.items_);
    }

    public static void addItems(ItemsMessage message, FieldValue value) {
        java.util.Objects.requireNonNull(value);
        ensureItemsIsMutable(message);
        message.items_.add(value);
    }

    public static void addAllItems(ItemsMessage message, Iterable<?> values) {
        ensureItemsIsMutable(message);
        for (Object value : values) message.items_.add((FieldValue) java.util.Objects.requireNonNull(value));
    }

    public final int getItemLimit() {
        return itemLimit_;
    }

    public static void setItemLimit(ItemsMessage message, int value) {
        message.itemLimit_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004", new Object[] {"items_", FieldValue.class, "itemLimit_"});
            case NEW_MUTABLE_INSTANCE:
                return new ItemsMessage();
            case NEW_BUILDER:
                return new ItemsBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ItemsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemsMessage.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser<ItemsMessage>(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
