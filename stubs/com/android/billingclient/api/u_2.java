// Stands in for an obfuscated name of the Play billing library (no registry serves it): a result
// that carries two values (such as the purchases and details lists) to a listener.
package com.android.billingclient.api;

import java.util.List;

public final class u_2 {
    public final List<Object> a;
    public final List<Object> b;

    public u_2(List<Object> a, List<Object> b) {
        this.a = a;
        this.b = b;
    }
}
