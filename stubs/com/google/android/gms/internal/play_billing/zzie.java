// Stands in for an obfuscated name of the Play billing library (no registry serves it): the reasons
// the billing client records a result for.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    LICENSE_TESTER_BILLING_OVERRIDE,
    BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT,
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION,
    EXECUTE_ASYNC_TIMEOUT
}
