// Stands in for an obfuscated name that R8 moved into package a9: a plain value that a condition
// compares: numbers by their value, anything else by its text.
package a9;

public final class a_2 extends b_2 implements Comparable<a_2> {
    private final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return value;
    }

    @Override
    public int compareTo(a_2 other) {
        if (value instanceof Number && other.value instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) other.value).doubleValue());
        }
        return String.valueOf(value).compareTo(String.valueOf(other.value));
    }
}
