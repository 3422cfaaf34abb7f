// Stands in for an obfuscated class in Guava's namespace that the app's code reads for Guava's
// charsets (Charsets): a US-ASCII, b ISO-8859-1, c UTF-8.
package com.google.common.base;

import java.nio.charset.Charset;

public final class f_2 {
    public static final Charset a = Charsets.US_ASCII;
    public static final Charset b = Charsets.ISO_8859_1;
    public static final Charset c = Charsets.UTF_8;

    private f_2() {
    }
}
