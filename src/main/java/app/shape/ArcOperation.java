/*
 * Appends an oval arc to a Path in the operation's own coordinates by undoing the given transform
 * around the append.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * An arc of the oval in (left, top, right, bottom), from startAngle over sweepAngle degrees.
 */
public final class ArcOperation extends PathOperation {
    private static final RectF rectF = new RectF();
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void applyToPath(Matrix transform, Path path) {
        Matrix inverse = this.matrix;
        // For example, if the transform shifts x by 10, the path moves by -10, the arc goes in at
        // its local bounds, and then everything moves by +10.
        transform.invert(inverse);
        path.transform(inverse);
        rectF.set(this.left, this.top, this.right, this.bottom);
        // With false, a straight line joins the pen to the arc's start.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(transform);
    }
}
