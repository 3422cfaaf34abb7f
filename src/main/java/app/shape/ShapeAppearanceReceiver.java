/*
 * Callback contract for an object that accepts a ShapeAppearanceModel through one setter.
 */
package app.shape;

public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearanceModel specification);
}
