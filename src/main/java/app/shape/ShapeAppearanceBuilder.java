package app.shape;

/**
 * Collects the corner sizes of a ShapeAppearanceModel; every corner starts square (size 0).
 */
public final class ShapeAppearanceBuilder {
    public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);

    public ShapeAppearanceModel build() {
        return new ShapeAppearanceModel(this);
    }
}
