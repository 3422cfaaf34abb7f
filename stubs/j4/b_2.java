// Stands in for an obfuscated name that R8 moved into package j4: a provider of a value (Dagger's).
package j4;

public interface b_2 {
    Object get();
}
