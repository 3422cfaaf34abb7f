// Stands in for an obfuscated interface inside play-integrity's namespace (the library is not on
// this build's class path): a supplier of one value, which a implements.
package com.google.android.play.integrity.internal;

public interface k_2 {
    Object a();
}
