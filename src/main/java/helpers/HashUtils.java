package helpers;

/**
 * Steps of the generated equals/hashCode/toString code of the value classes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the hash of value to the running hash and multiplies by multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Adds the hash of value to the running hash and multiplies by multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Appends the last value and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends the last value and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** value between prefix and suffix. */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the last value and the closing character and returns the text. */
    public static String appendFloatAndChar(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends the last value and the closing character and returns the text. */
    public static String appendObjectAndChar(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Closes the resource; whatever closing throws goes to the caller. */
    public static void closeResource(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
