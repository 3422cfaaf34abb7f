// Stands in for an obfuscated name in androidx.collection's namespace: a mutable list of objects
// (collection's MutableObjectList, served).
package androidx.collection;

public final class G_2 extends A_2 {
}
