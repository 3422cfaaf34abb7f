// Stands in for an obfuscated name in WorkManager's namespace: the token of a started piece of
// work (work-runtime's StartStopToken), made for the work's id.
package androidx.work.impl;

public final class i_2 {
    public final Object a;

    public i_2(Object id) {
        this.a = id;
    }
}
