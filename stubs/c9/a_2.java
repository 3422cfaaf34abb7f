// Stands in for an obfuscated name that R8 moved into package c9: a filter condition of a user
// segment: its value d (and second value e), its date mode f (absolute, relative_past,
// relative_future) and its operator g.
package c9;

public final class a_2 {
    public final Object d;
    public final Object e;
    public final String f;
    public final String g;

    public a_2(Object value, Object secondValue, String mode, String operator) {
        this.d = value;
        this.e = secondValue;
        this.f = mode;
        this.g = operator;
    }
}
