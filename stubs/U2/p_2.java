// Stands in for an obfuscated name that R8 moved into package U2: an item whose a() gives its
// value.
package U2;

public interface p_2 {
    Object a();
}
