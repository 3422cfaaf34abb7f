package app.shape;

import android.graphics.RectF;

/**
 * The size of one corner of a shape, worked out against the bounds that the shape is drawn in.
 */
public interface CornerSize {
    float getCornerSize(RectF bounds);
}
