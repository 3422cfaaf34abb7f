// Stands in for an obfuscated name of the Branch SDK (no registry serves it): an error Branch
// reports to a callback, with its code (c) and message (b).
package io.branch.referral;

public class i_2 {
    public final String b;
    public final int c;

    public i_2(String message, int code) {
        this.b = message;
        this.c = code;
    }

    @Override
    public String toString() {
        return b;
    }
}
