// Stands in for an obfuscated name that R8 moved into package r: an action with no argument (h).
package r;

public interface a_2 {
    void h();
}
