// Stands in for an obfuscated name of the Play billing library (no registry serves it): a result
// that a billing call's mapping step turns into its value (zzM).
package com.google.android.gms.internal.play_billing;

public interface zzji {
    Object zzM();
}
