// Stands in for an obfuscated name of androidx.window's core (not in this build): the handler of a
// proxied Consumer, which hands each value that the window extensions accept to a callback, cast to
// the class it expects.
package androidx.window.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import callbacks.LayoutCallback;

public final class c_2 implements InvocationHandler {
    private final kotlin.jvm.internal.c_2 valueClass;
    private final LayoutCallback callback;

    public c_2(kotlin.jvm.internal.c_2 valueClass, LayoutCallback callback) {
        this.valueClass = valueClass;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                callback.invoke(valueClass.jClass.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer(" + callback + ")";
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
