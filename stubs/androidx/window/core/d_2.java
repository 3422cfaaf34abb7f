// Stands in for an obfuscated name of androidx.window's core (not in this build): the subscription of
// a registered listener, which keeps the remove method, the object it is called on and the listener.
package androidx.window.core;

import java.lang.reflect.Method;

public final class d_2 {
    public final Method removeMethod;
    public final Object target;
    public final Object listener;

    public d_2(Method removeMethod, Object target, Object listener) {
        this.removeMethod = removeMethod;
        this.target = target;
        this.listener = listener;
    }
}
