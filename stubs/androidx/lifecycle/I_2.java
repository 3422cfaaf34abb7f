// Stands in for an obfuscated name inside androidx.lifecycle (served): a LiveData that a worker's
// thread posts values to (MutableLiveData).
package androidx.lifecycle;

public class I_2<T> extends MutableLiveData<T> {
}
