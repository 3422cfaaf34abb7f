// Stands in for an obfuscated name in androidx.lifecycle's namespace (served): a live value that
// its owner posts from any thread (a MutableLiveData).
package androidx.lifecycle;

public class F_2<T> extends MutableLiveData<T> {
}
