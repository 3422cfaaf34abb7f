package app.inapp.view;

import functions.LogMessageSupplier;

/**
 * Log text of a nudge's click handler: id 3 when no activity is in front, so no action runs; any
 * other id (4) when running the actions failed.
 */
public final class ClickLogMessage implements LogMessageSupplier {
    public final int kind;

    public ClickLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                return "InApp_11.2.0_ViewEngineUtils onClick() : Current activity is null, will not execute the actions";
            default:
                return "InApp_11.2.0_ViewEngineUtils onClick() : ";
        }
    }
}
