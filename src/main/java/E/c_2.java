package E;

/** String building helpers of the SDK's log messages. */
public final class c_2 {
    private c_2() {
    }

    /** Appends value, then last, to builder and returns the builder's text. */
    public static String s(StringBuilder builder, Object value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    /** Appends value, then last, to builder and returns the builder's text. */
    public static String u(StringBuilder builder, boolean value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }
}
