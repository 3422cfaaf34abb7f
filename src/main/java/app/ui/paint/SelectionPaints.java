/*
 * Derives a selection color from opaque black through ColorMath, applies it to a line paint and
 * exposes it through the color field.
 */
package app.ui.paint;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorMath;

public final class SelectionPaints {

    public final int color;

    public SelectionPaints() {
        new Path();
        final Paint areaPaint = new Paint();
        final Paint linePaint = new Paint();
        // -16777216 is the ARGB int for opaque black, and this result is the value kept in color.
        this.color = ColorMath.withAlpha(-16777216, 68);
        ColorMath.withAlpha(-16777216, 20);
        ColorMath.withAlpha(-16777216, 0);
        linePaint.setColor(color);
        // Color 0 is fully transparent in ARGB.
        areaPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        final Paint fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        new Paint(fillPaint);
    }
}
