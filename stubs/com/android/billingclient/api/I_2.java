// Stands in for an obfuscated name of the Play billing library's client (a billing service, which
// is not rebuilt here): it records the results it is told of (Q); it connects to no store.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzie;

public final class I_2 {
    public int lastCall;
    public BillingResult lastResult;
    public zzie lastReason;

    public void Q(int call, BillingResult result, zzie reason) {
        this.lastCall = call;
        this.lastResult = result;
        this.lastReason = reason;
    }
}
