// Stands in for an obfuscated name of Play integrity (no registry here serves it): an event, its
// type a and time b.
package com.google.android.play.integrity.internal;

public final class r_2 {
    public final int a;
    public final long b;

    public r_2(int type, long timestamp) {
        this.a = type;
        this.b = timestamp;
    }
}
