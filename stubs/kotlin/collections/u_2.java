// Stands in for an obfuscated name of the Kotlin standard library's empty iterator: it has no
// items, and every read throws NoSuchElementException.
package kotlin.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class u_2 implements ListIterator {
    public static final u_2 a = new u_2();

    private u_2() {}

    @Override public boolean hasNext() { return false; }
    @Override public boolean hasPrevious() { return false; }
    @Override public int nextIndex() { return 0; }
    @Override public int previousIndex() { return -1; }
    @Override public Object next() { throw new NoSuchElementException(); }
    @Override public Object previous() { throw new NoSuchElementException(); }
    @Override public void remove() { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
    @Override public void set(Object o) { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
    @Override public void add(Object o) { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
}
