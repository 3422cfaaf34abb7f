// Stands in for an obfuscated name in compose runtime's namespace (its snapshot mutable state): a
// thin adapter that hands on to a MutableState made by the library's mutableStateOf.
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class V_2 implements MutableState<Object> {
    private final MutableState<Object> state;

    public V_2(Object value) {
        state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public Object component1() {
        return state.component1();
    }

    @Override
    public Function1<Object, Unit> component2() {
        return state.component2();
    }
}
