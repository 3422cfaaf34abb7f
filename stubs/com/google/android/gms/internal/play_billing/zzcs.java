// Stands in for an obfuscated name of the Play billing library (no registry serves it): the
// callback of an asynchronous billing call, told its result (zzb) or its failure (zza).
package com.google.android.gms.internal.play_billing;

public interface zzcs<T> {
    void zzb(T result);

    void zza(Throwable error);
}
