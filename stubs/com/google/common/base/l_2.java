// Stands in for an obfuscated name in Guava's namespace (served) that R8 merged with a media event:
// an analytics event made of its event time and value, chosen by kind.
package com.google.common.base;

public final class l_2 {
    public final Object eventTime;
    public final Object value;
    public final int kind;

    public l_2(Object eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }
}
