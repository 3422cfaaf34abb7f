// Stands in for an obfuscated name in kotlinx-datetime's format namespace: the sign a numeric
// field may carry. Its callers name the type only.
package kotlinx.datetime.format;

public abstract class b_2 {
}
