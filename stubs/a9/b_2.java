// Stands in for an obfuscated name that R8 moved into package a9: a value that a condition compares;
// a() is the value (null when absent).
package a9;

public abstract class b_2 {
    public abstract Object a();
}
