// Stands in for an obfuscated name in compose runtime's namespace (its snapshot mutable state): a
// thin adapter that hands on to a MutableState made by the library's mutableStateOf.
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class V_2<T> implements MutableState<T> {
    private final MutableState<T> state;

    public V_2(T value) {
        state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public T getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(T value) {
        state.setValue(value);
    }

    @Override
    public T component1() {
        return state.component1();
    }

    @Override
    public Function1<T, Unit> component2() {
        return state.component2();
    }
}
