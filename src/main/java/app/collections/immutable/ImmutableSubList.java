/*
 * Read-only window of count elements over a persistent list, starting at offset. Reads are
 * bounds-checked against the window and then shifted to backing-list indexes. Nested sublists add
 * their offsets and view the same backing list directly instead of wrapping this view.
 */
package app.collections.immutable;

import state.AppState2;

import java.util.List;

import kotlin.collections.AbstractList;
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

public final class ImmutableSubList extends AbstractList implements ImmutableList2 {
    public final AbstractPersistentList list;
    public final int offset;
    public final int count;

    /**
     * Constructs a sublist view over [list], starting at index [offset] (inclusive) and ending at index [endIndex] (exclusive).
     */
    public ImmutableSubList(AbstractPersistentList list, int offset, int endIndex) {
        super();
        this.list = list;
        this.offset = offset;
        // The range is checked against the backing size before count is stored, so an invalid
        // range fails the constructor.
        AppState2.checkRangeIndexes(offset, endIndex, this.list.getSize());
        this.count = endIndex - offset;
    }

    @Override
    public final int getSize() {
        return count;
    }

    @Override
    public final Object get(int index) {
        AppState2.checkElementIndex(index, this.count);
        return list.get(offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        AppState2.checkRangeIndexes(fromIndex, toIndex, this.count);
        // Example: fromIndex 1 and toIndex 4 on a view at offset 3 give backing range 4 to 7.
        return new ImmutableSubList(list, offset + fromIndex, offset + toIndex);
    }
}
