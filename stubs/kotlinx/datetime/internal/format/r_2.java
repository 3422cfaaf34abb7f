// Stands in for an obfuscated name in kotlinx-datetime's format internals (its field accessor,
// internal to the served library): a named field of a value being parsed, which stores a number
// unless the field already holds another one.
package kotlinx.datetime.internal.format;

public abstract class r_2 {
    /** The field's name. */
    public final String b;

    protected r_2(String name) {
        this.b = name;
    }

    /** Stores value into target's field; null when stored, else the value the field already held. */
    public abstract Object b(Object target, Object value);
}
