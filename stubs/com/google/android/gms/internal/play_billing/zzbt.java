// Stands in for an obfuscated name of Play billing (a billing service, not rebuilt; no registry
// serves its library): an immutable list; zzk() is the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class zzbt extends AbstractList<Object> {
    private static final zzbt EMPTY = new zzbt();

    public static zzbt zzk() {
        return EMPTY;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
