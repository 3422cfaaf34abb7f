/*
 * Produces the start and completion log lines for creating a close button. Kind 0 announces
 * creation followed by the view model, and any other kind reports that the widget's creation
 * completed; both use the widget's tag.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

public final class WidgetLog implements LogMessageSupplier {

    public final int kind;
    public final InAppWidget widget;
    public final inapp.model.InAppWidget view;

    public WidgetLog(InAppWidget widget, inapp.model.InAppWidget view, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return widget.tag + " create() : Will create close button." + view;
            }

            default:
                return widget.tag + " create() : widget: " + view + " creation completed";
        }
    }
}
