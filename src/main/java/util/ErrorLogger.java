package util;

/** Builds the in-app views' dimension log lines. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /** Appends tag, text and value to builder and gives the builder's text. */
    public static String formatLog(StringBuilder builder, String tag, String text, Object value) {
        builder.append(tag);
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    /** The same as formatLog. */
    public static String g(StringBuilder builder, String tag, String text, Object value) {
        return formatLog(builder, tag, text, value);
    }
}
