package views;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.W_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.o_2;
import kotlin.collections.t_2;

import markers.ReadOnlyMarker;

// Kind 0 maps the items of a sequence; kind 1 walks a view tree depth-first.
public final class ViewIterator implements Iterator, ReadOnlyMarker {
    public final int kind;
    public final Object source;
    /**
     * Replaced in kind 1 whenever the walk goes down into a child group or back up to a parent
     * level.
     */
    public Iterator iterator;

    public ViewIterator(W_2 rootIterator) {
        this.kind = 1;
        this.source = new ArrayList<>();
        this.iterator = rootIterator;
    }

    public ViewIterator(OptOutData optOutData) {
        this.kind = 0;
        this.source = optOutData;
        // The sequence iterator is taken once here, so the transformer runs lazily, one item per
        // call to next.
        this.iterator = optOutData.sequence.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((OptOutData) this.source).transformer.invoke(this.iterator.next());
            default:
                View view = (View) this.iterator.next();
                ArrayList stack = (ArrayList) this.source;
                // Only a ViewGroup can have children; any other view is a leaf.
                W_2 childIterator = view instanceof ViewGroup ? new W_2((ViewGroup) view, 0) : null;
                if (childIterator != null && childIterator.hasNext()) {
                    // The current level is pushed before descending so that its remaining siblings
                    // are visited once the child group is done.
                    stack.add(this.iterator);
                    this.iterator = childIterator;
                } else {
                    // Climb back up until a level with remaining children is found.
                    while (!this.iterator.hasNext() && !stack.isEmpty()) {
                        this.iterator = (Iterator) o_2.P0(stack);
                        t_2.v0(stack);
                    }
                }
                // The view is returned after the iterator has been moved, so hasNext already
                // reflects what follows it.
                return view;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
