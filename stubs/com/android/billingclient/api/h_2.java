// Stands in for an obfuscated name of the Play billing library (no registry serves it): a billing
// result (a response code and its debug message) as the client hands it to its listeners.
package com.android.billingclient.api;

public class h_2 extends BillingResult {
    public h_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
