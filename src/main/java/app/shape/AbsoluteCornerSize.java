package app.shape;

import android.graphics.RectF;

/**
 * A corner size of a fixed number of pixels, whatever the bounds.
 */
public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return this.size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbsoluteCornerSize && ((AbsoluteCornerSize) o).size == this.size;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.size);
    }
}
