// Stands in for an obfuscated name in androidx.collection's namespace: a list of objects
// (collection's ObjectList, served) with its content in [a] and its size in [b].
package androidx.collection;

public abstract class A_2 {
    public Object[] a = new Object[0];
    public int b;
}
