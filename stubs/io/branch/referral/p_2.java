// Stands in for an obfuscated name of Branch (no registry serves it): a value made with a kind that
// its callers use as a JSON builder, a callback or a scheduler. Only its type and J(), which a
// posted task of kind 0 runs, are here (type only: nothing in the app makes one yet).
package io.branch.referral;

public class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    public void J() {
    }
}
