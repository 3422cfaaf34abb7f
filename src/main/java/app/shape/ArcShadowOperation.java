package app.shape;

/**
 * The shadow of a corner of a ShapePath: the arc it turns through.
 */
public final class ArcShadowOperation {
    public final ArcOperation operation;

    public ArcShadowOperation(ArcOperation operation) {
        this.operation = operation;
    }
}
