/*
 * Supplies log text for the debugger view model lazily: invoke passes the owner's tag, a method
 * label chosen by type and a new StringBuilder to e0_2.p.
 */
package app.debugger2;

import functions.LogMessageSupplier;

import androidx.compose.ui.node.e0_2;

public final class DebuggerLogSupplier implements LogMessageSupplier {
    public final DebuggerViewModel owner;
    public final int type;

    public DebuggerLogSupplier(DebuggerViewModel debuggerViewModel, int type) {
        this.type = type;
        this.owner = debuggerViewModel;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 1 share the updateDebuggerExpiry() label, 3 and 4 share
        // disableDebuggerLogs(), and 5 shares init() with any other value. DebuggerEnableTask uses
        // 0, 1 and 2.
        switch (this.type) {
            case 0:
                return e0_2.p(this.owner.tag, " updateDebuggerExpiry(): ", new StringBuilder());
            case 1:
                return e0_2.p(this.owner.tag, " updateDebuggerExpiry(): ", new StringBuilder());
            case 2:
                return e0_2.p(this.owner.tag, " enableDebuggerLogs(): ", new StringBuilder());
            case 3:
                return e0_2.p(this.owner.tag, " disableDebuggerLogs(): ", new StringBuilder());
            case 4:
                return e0_2.p(this.owner.tag, " disableDebuggerLogs(): ", new StringBuilder());
            case 5:
                return e0_2.p(this.owner.tag, " init(): ", new StringBuilder());
            default:
                return e0_2.p(this.owner.tag, " init(): ", new StringBuilder());
        }
    }
}
