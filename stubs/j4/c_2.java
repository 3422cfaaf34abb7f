// Stands in for an obfuscated name that R8 moved into package j4: a provider of a value (Dagger's),
// such as the application context.
package j4;

public interface c_2 {
    Object get();
}
