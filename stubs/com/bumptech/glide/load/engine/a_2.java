// Stands in for an obfuscated name inside glide (served): a value built from its two parts (type
// only).
package com.bumptech.glide.load.engine;

public final class a_2 {
    public final D7.b_2 first;
    public final A3.v_2 second;

    public a_2(D7.b_2 first, A3.v_2 second) {
        this.first = first;
        this.second = second;
    }
}
