/*
 * Abstract style base that adds a border, a double realHeight and an int realWidth to the
 * InAppStyle handed to its super constructor.
 */
package app.style;

import inapp.model.Border;

public abstract class BaseStyle extends InAppStyle {

    public final Border border;

    public final double realHeight;

    public final int realWidth;

    /**
     * Takes height before width: d becomes realHeight and i becomes realWidth.
     */
    public BaseStyle(InAppStyle inAppStyle, Border border, double d, int i) {

        super(inAppStyle);
        this.border = border;
        this.realHeight = d;
        this.realWidth = i;
    }
}
