/*
 * Rating style that adds a color and a half-step flag to the border and real dimensions kept by
 * BaseStyle.
 */
package app.style;

import inapp.model.Border;
import inapp.model.Color2;

public final class RatingStyle2 extends BaseStyle {

    public final Color2 color;

    public final boolean isHalfStepAllowed;

    /**
     * Argument order differs from BaseStyle: i is passed as realWidth and d as realHeight. So new
     * RatingStyle2(s, b, c, 5, true, 24.0) gives width 5 and height 24.0. The Color2 parameter
     * named width is stored as color.
     */
    public RatingStyle2(InAppStyle inAppStyle, Border border, Color2 width, int i, boolean z, double d) {
        super(inAppStyle, border, d, i);
        this.color = width;
        this.isHalfStepAllowed = z;
    }

    @Override
    public final String toString() {
        // Lists border, color, the half-step flag and realHeight, then appends the parent text
        // after ") ".
        StringBuilder sb = new StringBuilder("RatingStyle(border=");
        sb.append(this.border);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", isHalfStepAllowed=");
        sb.append(this.isHalfStepAllowed);
        sb.append(", realHeight=");
        sb.append(this.realHeight);
        sb.append(") ");
        sb.append(super.toString());
        return sb.toString();
    }
}
