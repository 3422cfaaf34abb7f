// Stands in for an obfuscated name that R8 moved into package Rc: a function of one value
// (apply).
package Rc;

public interface a_2 {
    Object apply(Object value);
}
