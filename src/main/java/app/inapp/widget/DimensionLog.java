/*
 * Builds log lines about a widget holder's dimensions for its create step. The kind chosen at
 * construction picks one of three labels, and the dimensions object's string form is appended
 * after it. The text is built only when invoke runs, and every line starts with a space before the
 * tag.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

import app.sdk.Dimensions;

public final class DimensionLog implements LogMessageSupplier {

    public final int kind;
    public final WidgetHolder campaign;
    public final Dimensions dimensions;

    public DimensionLog(WidgetHolder campaign, Dimensions dimensions, int kind) {
        this.kind = kind;
        this.campaign = campaign;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        // Kind 0 labels campaign dimensions and kind 1 calculated ones; any other value, negatives
        // included, labels final ones.
        switch (kind) {
            case 0: {
                builder = new StringBuilder(" ");
                builder.append(campaign.tag);
                builder.append(" create() : Campaign Dimension: ");
                break;
            }

            case 1: {
                builder = new StringBuilder(" ");
                builder.append(campaign.tag);
                builder.append(" create() : Calculated Dimensions: ");
                break;
            }

            default: {
                builder = new StringBuilder(" ");
                builder.append(campaign.tag);
                builder.append(" create() : Final Dimensions: ");
            }
        }
        builder.append(dimensions);
        return builder.toString();
    }
}
