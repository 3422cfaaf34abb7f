/*
 * Wraps another LogMessageSupplier so that invoking it runs that supplier, discards its result,
 * and returns the fixed value q_2.a instead.
 */
package app.bundle;

import functions.LogMessageSupplier;

import vc.q_2;

public final class ActionRunner implements LogMessageSupplier {
    public final int kind;
    public final LogMessageSupplier action;

    public ActionRunner(int kind, LogMessageSupplier action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LogMessageSupplier action = this.action;
        // Both branches run the same steps, so kind does not change the result.
        switch (kind) {
            case 0:
                action.invoke();
                return q_2.a;
            default:
                action.invoke();
                return q_2.a;
        }
    }
}
