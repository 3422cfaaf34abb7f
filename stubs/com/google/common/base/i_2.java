// Stands in for an obfuscated class in Guava's namespace that the app's code calls for Guava's
// argument and state checks and its ASCII lower-casing. Each method hands on to Guava.
package com.google.common.base;

public final class i_2 {
    private i_2() {
    }

    /** Returns reference, or throws NullPointerException with message when it is null. */
    public static <T> T j(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Throws IllegalArgumentException with message unless expression holds. */
    public static void f(boolean expression, Object message) {
        Preconditions.checkArgument(expression, message);
    }

    /** Throws IllegalStateException with message unless expression holds. */
    public static void q(boolean expression, Object message) {
        Preconditions.checkState(expression, message);
    }

    /** The string with its ASCII upper-case letters lower-cased. */
    public static String z(String string) {
        return Ascii.toLowerCase(string);
    }
}
