/*
 * Builds log text that pairs an image widget's tag and a step label with a dimensions object, for
 * the GIF, bitmap and image-size steps of creating an image widget. The constructor only stores
 * the widget, the dimensions and the kind. invoke picks the label from kind and appends the
 * dimensions' string form.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

import app.sdk.Dimensions;

public final class ImageDimensionLog implements LogMessageSupplier {

    public final int kind;
    public final InAppWidget widget;
    public final Dimensions dimensions;

    public ImageDimensionLog(InAppWidget widget, Dimensions dimensions, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        // Kinds 0 to 3 select the GIF final, fullscreen, campaign and bitmap image labels, and
        // every other value falls to the bitmap final label. Unlike DimensionLog, no leading space
        // comes before the tag.
        switch (kind) {
            case 0: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadGif() : Final Dimensions: ");
                break;
            }

            case 1: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" getImageDimensions(): fullscreen Dimensions: ");
                break;
            }

            case 2: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" getImageDimensions(): campaign Dimensions:");
                break;
            }

            case 3: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadBitmap() : Image dimensions: ");
                break;
            }

            default: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadBitmap() : Final dimensions: ");
            }
        }
        builder.append(dimensions);
        return builder.toString();
    }
}
