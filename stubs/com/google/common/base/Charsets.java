// Guava's Charsets (served: com.google.guava:guava) with one more field, a (US-ASCII), that the
// app's code reads under its obfuscated name; this class takes the place of Guava's own, with
// each of Guava's fields as Guava has it.
package com.google.common.base;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset UTF_16BE = StandardCharsets.UTF_16BE;
    public static final Charset UTF_16LE = StandardCharsets.UTF_16LE;
    public static final Charset UTF_16 = StandardCharsets.UTF_16;
    public static final Charset a = US_ASCII;

    private Charsets() {
    }
}
