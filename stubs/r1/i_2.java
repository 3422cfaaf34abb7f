// Stands in for an obfuscated name that R8 moved into package r1: a factory of one value.
package r1;

public interface i_2 {
    Object create();
}
