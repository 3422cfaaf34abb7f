/*
 * Defines nine shared numeric kinds, BYTE_KIND through UINT_KIND, each a separate NumericKind
 * built with the argument 1.
 */
package app.types;

public final class NumericKind extends AbstractNumericKind {
    public static final NumericKind BYTE_KIND = new NumericKind(1);
    public static final NumericKind SHORT_KIND = new NumericKind(1);
    public static final NumericKind INT_KIND = new NumericKind(1);
    public static final NumericKind LONG_KIND = new NumericKind(1);
    public static final NumericKind FLOAT_KIND = new NumericKind(1);
    public static final NumericKind DOUBLE_KIND = new NumericKind(1);
    public static final NumericKind CHAR_KIND = new NumericKind(1);
    public static final NumericKind BOOLEAN_KIND = new NumericKind(1);
    /**
     * UINT_KIND has the same class and constructor argument as the eight kinds above it; only the
     * instance differs.
     */
    public static final NumericKind UINT_KIND = new NumericKind(1);

    public NumericKind(int i) {
        super(i);
    }
}
