// Stand-in for a string-building helper that compose-ui carries under an obfuscated name; it only
// appends to a StringBuilder, so it is written here in full.
package androidx.compose.ui.node;

public final class e0_2 {
    private e0_2() {
    }

    /** Appends first, then second, to builder and returns the builder's text. */
    public static String p(Object first, Object second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Appends the three parts to builder in order and returns the builder's text. */
    public static String s(StringBuilder builder, Object first, Object second, Object third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** Returns a new builder holding prefix, first, middle, number and suffix, in that order. */
    public static StringBuilder u(int number, String prefix, Object first, String middle, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
