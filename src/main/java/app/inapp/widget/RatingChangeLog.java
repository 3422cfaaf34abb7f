/*
 * Formats the rating listener's log lines with the new rating appended. Kind 0 reports the rating
 * change, logged before the action lookup, and any other kind reports that no rating icon matched
 * that rating.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

public final class RatingChangeLog implements LogMessageSupplier {

    public final int kind;
    public final RatingWidget ratingWidget;
    public final float rating;

    public RatingChangeLog(RatingWidget ratingWidget, float rating, int kind) {
        this.kind = kind;
        this.ratingWidget = ratingWidget;
        this.rating = rating;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return ratingWidget.tag + " setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: " + rating;
            }

            default:
                return ratingWidget.tag + " setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating " + rating;
        }
    }
}
