/*
 * Supplies log messages for the rating widget's change listener and its action step, each starting
 * with the rating widget's tag. RatingChangeListener uses kind 0 for a caught failure, kind 3 when
 * no rating change action is found and kind 4 when no activity is available.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

public final class RatingBarLog implements LogMessageSupplier {

    public final int kind;
    public final RatingWidget ratingWidget;

    public RatingBarLog(RatingWidget ratingWidget, int kind) {
        this.kind = kind;
        this.ratingWidget = ratingWidget;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        // Kinds 0 and 1 share the same label, but kind 0 puts a leading space before the tag. Kind
        // 2 reports completion, 3 a null action, and any other value the missing activity.
        switch (kind) {
            case 0: {
                builder = new StringBuilder(" ");
                builder.append(ratingWidget.tag);
                builder.append(" setOnCustomRatingBarChangeListener() : ");
                break;
            }

            case 1: {
                builder = new StringBuilder();
                builder.append(ratingWidget.tag);
                builder.append(" setOnCustomRatingBarChangeListener() : ");
                break;
            }

            case 2: {
                builder = new StringBuilder();
                builder.append(ratingWidget.tag);
                builder.append(" setOnCustomRatingBarChangeListener() : completed");
                break;
            }

            case 3: {
                builder = new StringBuilder();
                builder.append(ratingWidget.tag);
                builder.append(" setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null.");
                break;
            }

            default: {
                builder = new StringBuilder();
                builder.append(ratingWidget.tag);
                builder.append(" addAction() : Activity is null, Returning");
            }
        }
        return builder.toString();
    }
}
