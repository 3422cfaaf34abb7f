/*
 * Accumulates FieldValue items and an item limit into an ItemsMessage; every mutator first calls
 * copyOnWrite so writes land on the builder's own instance, while the readers query the current
 * instance directly.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class ItemsBuilder
        extends GeneratedMessageLite.Builder<ItemsMessage, ItemsBuilder>
        implements ItemsOrBuilder {
    @Override
    public final List<FieldValue> getItemsList() {
        // Wrapped read-only so callers cannot change the builder's list by bypassing copyOnWrite.
        return Collections.unmodifiableList(((ItemsMessage) this.instance).getItemsList());
    }

    public final void addAllItems(Iterable iterable) {
        this.copyOnWrite();
        ItemsMessage.addAllItems((ItemsMessage) this.instance, iterable);
    }

    public final void addItems(FieldValue fieldValue) {
        this.copyOnWrite();
        ItemsMessage.addItems((ItemsMessage) this.instance, fieldValue);
    }

    /**
     * Reads need no copyOnWrite because they leave the instance unchanged.
     */
    public final FieldValue getItems(int i) {
        return ((ItemsMessage) this.instance).getItems(i);
    }

    public final int getItemsCount() {
        return ((ItemsMessage) this.instance).getItemsCount();
    }

    public final void setItemLimit(int i) {
        this.copyOnWrite();
        ItemsMessage.setItemLimit((ItemsMessage) this.instance, i);
    }

    public ItemsBuilder(GeneratedMessageLite defaultInstance) {
        super((ItemsMessage) defaultInstance);
    }
}
