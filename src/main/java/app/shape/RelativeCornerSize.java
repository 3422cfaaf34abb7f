package app.shape;

import android.graphics.RectF;

/**
 * A corner size given as a fraction of the shorter side of the bounds (a fraction value in a
 * corner size attribute).
 */
public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return this.percent * Math.min(bounds.width(), bounds.height());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RelativeCornerSize && ((RelativeCornerSize) o).percent == this.percent;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.percent);
    }
}
