// Stands in for an obfuscated name that R8 moved into package Gb: a supplier of one value (get).
package Gb;

public interface b_2 {
    Object get();
}
