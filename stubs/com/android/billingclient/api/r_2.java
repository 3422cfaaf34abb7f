// Stands in for an obfuscated name of the Play billing library (no registry serves it): the
// listener that hears of purchase updates.
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void onPurchasesUpdated(h_2 result, List<?> purchases);
}
