// Stands in for an obfuscated name of the Play billing library's client (a billing service, which
// is not rebuilt here; no registry serves it). It connects to no store: it records the results it
// is told of (J) and hands each to the listener that waits for it, so every request stays unpaid.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzie;
import io.flutter.plugins.inapppurchase.f_2;

public final class d_2 {
    /** Where the purchases-updated listener is kept (c). */
    public static final class Listeners {
        public volatile Object c;
    }

    public final Listeners f = new Listeners();
    public int lastCall;
    public h_2 lastResult;
    public zzie lastReason;

    public void J(int call, h_2 result, zzie reason) {
        this.lastCall = call;
        this.lastResult = result;
        this.lastReason = reason;
    }

    public void k(f_2 listener, h_2 result, zzie reason, Object details) {
        J(4, result, reason);
        listener.a(result);
    }

    public void m(f_2 listener, h_2 result, zzie reason, Object details) {
        J(2, result, reason);
        listener.a(result);
    }

    public void o(f_2 listener, h_2 result, zzie reason, Object details) {
        J(11, result, reason);
        listener.a(result);
    }
}
