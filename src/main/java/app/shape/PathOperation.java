package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a ShapePath outline, added to a Path under a transform.
 */
public abstract class PathOperation {
    protected final Matrix matrix = new Matrix();

    public abstract void applyToPath(Matrix transform, Path path);
}
