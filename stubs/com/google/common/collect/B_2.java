// Stands in for an obfuscated name inside Guava (served): a builder of a list multimap (an RTSP
// message's headers), handed on to ImmutableListMultimap.Builder.
package com.google.common.collect;

public final class B_2 {
    private final ImmutableListMultimap.Builder<Object, Object> builder = ImmutableListMultimap.builder();

    public B_2 d(Object key, Object value) {
        builder.put(key, value);
        return this;
    }

    public ImmutableListMultimap<Object, Object> build() {
        return builder.build();
    }
}
