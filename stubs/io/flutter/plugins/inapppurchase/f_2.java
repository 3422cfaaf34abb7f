// Stands in for an obfuscated name of the in_app_purchase Flutter plugin (no registry serves it):
// a listener that hears a billing request's result, alone (a), with details (e) or with a list (g).
package io.flutter.plugins.inapppurchase;

import com.android.billingclient.api.h_2;
import com.google.android.gms.internal.play_billing.zzbt;

public interface f_2 {
    void a(h_2 result);

    void e(h_2 result, Object details);

    void g(h_2 result, zzbt list);
}
