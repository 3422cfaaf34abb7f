// Stands in for an obfuscated name of androidx.activity (served library): an activity's back-press
// dispatcher, which hands on to the served OnBackPressedDispatcher it wraps.
package androidx.activity;

public final class t_2 {
    public final OnBackPressedDispatcher dispatcher;

    public t_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
