// Stand-in for small helpers that the app carries under an obfuscated name in glide's namespace:
// clamping a number into a range and reading a whole text.
package com.bumptech.glide;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public final class b_2 {
    private b_2() {
    }

    /** value, or the nearer bound when it lies outside [min, max]. */
    public static float t(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /** value, or the nearer bound when it lies outside [min, max]. */
    public static int t(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : (value > max ? max : value);
    }

    /** Everything the reader gives, up to its end, as one string. */
    public static String f0(Reader reader) throws IOException {
        StringWriter buffer = new StringWriter();
        char[] chunk = new char[8192];
        int read;
        while ((read = reader.read(chunk)) >= 0) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toString();
    }
}
