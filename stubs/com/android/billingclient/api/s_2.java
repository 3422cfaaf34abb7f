// Stands in for an obfuscated class in the billing library's namespace (no registry serves it) that
// the app's code uses as a small rendering builder: made with a kind, it holds in b the state that a
// rendering is then built from.
package com.android.billingclient.api;

public class s_2 {
    public final int kind;
    public Object b;

    public s_2(int kind) {
        this.kind = kind;
    }
}
