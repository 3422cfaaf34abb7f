// Stands in for an obfuscated name of androidx.concurrent (served): the completer of a future
// (CallbackToFutureAdapter.Completer); a sets its value and b its failure.
package androidx.concurrent.futures;

public final class j_2<T> {
    private final CallbackToFutureAdapter.Completer<T> completer;

    public j_2(CallbackToFutureAdapter.Completer<T> completer) {
        this.completer = completer;
    }

    public boolean a(T value) {
        return completer.set(value);
    }

    public boolean b(Throwable throwable) {
        return completer.setException(throwable);
    }
}
