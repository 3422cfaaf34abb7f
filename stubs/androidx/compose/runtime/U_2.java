// Stands in for an obfuscated name in compose runtime's namespace: the key of a value that a
// composition keeps several of; the callers only name its type.
package androidx.compose.runtime;

public class U_2 {
}
