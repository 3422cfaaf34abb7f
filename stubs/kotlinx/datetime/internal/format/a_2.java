// Stands in for an obfuscated name in kotlinx-datetime's format internals (its field spec,
// internal to the served library): a field's accessor, default value, name and sign.
package kotlinx.datetime.internal.format;

public abstract class a_2 {
    public abstract r_2 a();

    public abstract Object b();

    public abstract String c();

    public abstract kotlinx.datetime.format.b_2 d();
}
