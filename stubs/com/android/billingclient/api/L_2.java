// Stands in for an obfuscated name of the Play billing library (no registry serves it): its
// billing results, made by a() or fixed (E, an internal error).
package com.android.billingclient.api;

public final class L_2 {
    public static final BillingResult E = new BillingResult(6, "An internal error occurred.");
    /** The result of a request the service did not answer in time. */
    public static final h_2 k = new h_2(-3, "Timeout communicating with service.");

    private L_2() {
    }

    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
