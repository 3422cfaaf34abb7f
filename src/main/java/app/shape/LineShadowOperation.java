package app.shape;

/**
 * The shadow of a straight edge of a ShapePath, from (startX, startY) to the end of the line.
 */
public final class LineShadowOperation {
    public final LineOperation operation;
    public final float startX;
    public final float startY;

    public LineShadowOperation(LineOperation operation, float startX, float startY) {
        this.operation = operation;
        this.startX = startX;
        this.startY = startY;
    }

    /** The heading of the edge in degrees, measured from the x axis. */
    public float getAngle() {
        return (float) Math.toDegrees(Math.atan((this.operation.y - this.startY) / (this.operation.x - this.startX)));
    }
}
