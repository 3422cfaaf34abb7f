// Stands in for an obfuscated interface inside play-integrity (not among the served libraries
// here): a supplier of one value, which a implements.
package com.google.android.play.integrity.internal;

public interface k_2 {
    Object a();
}
