/*
 * Image style that stores a border and a real height and width, both as doubles, on top of the
 * InAppStyle given to its super constructor.
 */
package app.style;

import inapp.model.Border;

public final class ImageStyle extends InAppStyle {

    public final Border border;

    public final double realHeight;

    public final double realWidth;

    /**
     * Order is height then width: d becomes realHeight and d2 becomes realWidth.
     */
    public ImageStyle(InAppStyle inAppStyle, Border border, double d, double d2) {

        super(inAppStyle);
        this.border = border;
        this.realHeight = d;
        this.realWidth = d2;
    }

    @Override
    public final String toString() {
        // Lists this class's fields, then appends the parent text after ") ".
        StringBuilder sb = new StringBuilder("ImageStyle(border=");
        sb.append(this.border);
        sb.append(", realHeight=");
        sb.append(this.realHeight);
        sb.append(", realWidth=");
        sb.append(this.realWidth);
        sb.append(") ");
        sb.append(super.toString());
        return sb.toString();
    }
}
