// Stands in for an obfuscated helper class that only joins strings (outlined StringBuilder
// calls) and writes one warning to the Android log; firebase-auth itself is not served.
package com.google.android.gms.internal.firebase_auth_api;

import android.util.Log;

public final class a_2 {
    private a_2() {}

    /** prefix followed by value. */
    public static String g(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding a then b. */
    public static StringBuilder l(String a, String b) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        return builder;
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder m(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b).append(c).append(d).append(e);
        return builder;
    }

    /** Logs prefix followed by value as a warning under tag. */
    public static void p(int value, String prefix, String tag) {
        Log.w(tag, prefix + value);
    }

    /** Appends the four parts to builder in order. */
    public static void s(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
