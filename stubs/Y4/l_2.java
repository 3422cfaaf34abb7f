// Stands in for an obfuscated name that R8 moved into package Y4: a consumer of one value (f).
package Y4;

public interface l_2 {
    void f(Object value);
}
