// Stands in for an obfuscated name of Play billing (a billing service, not rebuilt; no registry
// serves its library): a value that the merged holder keeps (type only).
package com.google.android.gms.internal.play_billing;

public final class zzbt {
}
