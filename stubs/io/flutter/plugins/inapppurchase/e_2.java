// Stands in for an obfuscated name of the in_app_purchase Flutter plugin (no registry serves it):
// a listener that hears a billing request's result with the values it carries.
package io.flutter.plugins.inapppurchase;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.u_2;

public interface e_2 {
    void a(h_2 result, u_2 values);
}
