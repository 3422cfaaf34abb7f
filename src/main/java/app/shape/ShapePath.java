/*
 * Records a shape as a list of path operations plus a list of shadow operations, tracking the
 * current point and edge angle as segments are added. lineTo appends a line to both lists, and
 * when the direction turns, addArc first puts a corner arc into the shadow list. applyToPath
 * replays only the path operations onto an android Path, and reset clears both lists and restarts
 * at (0, startY).
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
    public final ArrayList pathOperations;
    public final ArrayList shadowOperations;
    public float currentAngle;
    public float currentX;
    public float currentY;
    public float endAngle;
    public float initialY;

    public ShapePath() {
        this.pathOperations = new ArrayList();
        this.shadowOperations = new ArrayList();
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float angle) {
        float startAngle = this.currentAngle;
        if (startAngle == angle) {
            return;
        }
        // Sweep from the current angle to the target, wrapped into [0, 360)
        float sweep = (angle - startAngle + 360.0f) % 360.0f;
        // A turn wider than 180 degrees adds nothing. For example, from 270 to 0 the sweep is
        // (0-270+360)%360 = 90, so an arc is added, while from 0 to 270 it is 270 and none is
        // added.
        if (sweep > 180.0f) {
            return;
        }
        float x = this.currentX;
        float y = this.currentY;
        ArcOperation arcOperation = new ArcOperation(x, y, x, y);
        arcOperation.startAngle = this.currentAngle;
        arcOperation.sweepAngle = sweep;
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcOperation);
        this.shadowOperations.add(arcShadowOperation);
        this.currentAngle = angle;
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList arrayList = this.pathOperations;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation pathLineOperation = new LineOperation();
        pathLineOperation.x = x;
        pathLineOperation.y = y;
        this.pathOperations.add(pathLineOperation);
        LineShadowOperation lineShadowOperation = new LineShadowOperation(pathLineOperation, this.currentX, this.currentY);
        // The shadow direction is the line's angle plus 270. addArc must run before the line's
        // shadow is added, so the corner arc sits between the previous segment and this one in
        // shadowOperations.
        float angle = lineShadowOperation.getAngle() + 270.0f;
        float angle2 = 270.0f + lineShadowOperation.getAngle();
        addArc(angle);
        this.shadowOperations.add(lineShadowOperation);
        this.currentAngle = angle2;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.initialY = startY;
        this.currentX = 0.0f;
        this.currentY = startY;
        this.currentAngle = shadowStartAngle;
        this.endAngle = (shadowStartAngle + shadowSweepAngle) % 360.0f;
        this.pathOperations.clear();
        this.shadowOperations.clear();
    }
}
