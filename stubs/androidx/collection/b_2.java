// Stands in for an obfuscated name of androidx.collection (served library): an iterator over an
// ArraySet's elements, as appcompat walks its delegates.
package androidx.collection;

import java.util.Iterator;

public class b_2 implements Iterator<Object> {
    private final Iterator<?> elements;

    public b_2(ArraySet<?> set) {
        elements = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return elements.hasNext();
    }

    @Override
    public Object next() {
        return elements.next();
    }

    @Override
    public void remove() {
        elements.remove();
    }
}
