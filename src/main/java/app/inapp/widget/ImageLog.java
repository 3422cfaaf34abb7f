/*
 * Supplies fixed progress messages for the image widget's GIF loading, bitmap loading and create
 * steps, each prefixed with the widget's tag. Only the tag is read from the widget, and the text
 * is produced only when invoke runs.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

public final class ImageLog implements LogMessageSupplier {

    public final int kind;
    public final InAppWidget widget;

    public ImageLog(InAppWidget widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        // Kinds 0 and 1 mark the start and completion of GIF loading, 2 gives a bare image-size
        // label, 3 and 4 cover GIF cases in create, and 5 marks the start of bitmap loading. Any
        // other value, 6 or not, gives the bitmap completion text.
        switch (kind) {
            case 0: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadGif() : will load gif in ImageView.");
                break;
            }

            case 1: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadGif() : completed");
                break;
            }

            case 2: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                // This label ends with a colon and a space, but nothing is appended after it.
                builder.append(" getImageDimensions() : ");
                break;
            }

            case 3: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" create() : Image is of gif type, Glide dependency is missing");
                break;
            }

            case 4: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" create() : resizeable gif, creating container");
                break;
            }

            case 5: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadBitmap() : will load bitmap in ImageView.");
                break;
            }

            default: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" loadBitmap() : completed");
            }
        }
        return builder.toString();
    }
}
