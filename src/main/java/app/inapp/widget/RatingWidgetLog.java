/*
 * Gives the start and completion log lines for creating a rating widget. Kind 0 names the view
 * model and the rating widget's viewType, and any other kind reports that creation of that view
 * completed.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

public final class RatingWidgetLog implements LogMessageSupplier {

    public final int kind;
    public final RatingWidget ratingWidget;
    public final inapp.model.InAppWidget view;

    public RatingWidgetLog(RatingWidget ratingWidget, inapp.model.InAppWidget view, int kind) {
        this.kind = kind;
        this.ratingWidget = ratingWidget;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return ratingWidget.tag + " create() : Will create rating widget: " + view + ", viewType: " + ratingWidget.viewType;
            }

            default:
                return ratingWidget.tag + " create() : widget: " + view + " creation completed";
        }
    }
}
