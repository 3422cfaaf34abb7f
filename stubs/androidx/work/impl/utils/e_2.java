// Stands in for an obfuscated name in WorkManager's namespace (served): the step of a mapped live
// data that maps each new value (d) and posts it to the result (e) when it differs from the last
// one (a), under the lock c.
package androidx.work.impl.utils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;

public final class e_2 {
    public final Object c;
    public final Function<Object, Object> d;
    public Object a;
    public final MediatorLiveData<Object> e;

    public e_2(Object lock, Function<Object, Object> mapping, MediatorLiveData<Object> result) {
        this.c = lock;
        this.d = mapping;
        this.e = result;
    }
}
