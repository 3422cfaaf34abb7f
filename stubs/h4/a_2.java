// Stands in for an obfuscated string-building helper of the image loader (coil, which no registry
// serves here): f gives the prefix followed by the value.
package h4;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder f(Object value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }
}
