// Stands in for an obfuscated name inside Guava (served): a builder of an immutable list with an
// expected size (4 when none is given), handed on to ImmutableList.Builder; a adds one element, d
// adds all of a collection, g builds.
package com.google.common.collect;

public final class A_2 {
    private final ImmutableList.Builder<Object> builder;

    public A_2() {
        this(4);
    }

    public A_2(int expectedSize) {
        builder = ImmutableList.builderWithExpectedSize(expectedSize);
    }

    public A_2 a(Object element) {
        builder.add(element);
        return this;
    }

    public A_2 d(Iterable<?> elements) {
        builder.addAll(elements);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> ImmutableList<T> g() {
        return (ImmutableList<T>) builder.build();
    }
}
