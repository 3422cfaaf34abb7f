// Stands in for an obfuscated name of material (served) that R8 moved into package P5: a shape
// drawable (the library's MaterialShapeDrawable). d() makes one with the elevation overlay; n, q and
// p set the fill colour, stroke width and stroke colour; b.a is its shape, whose builder f() takes
// one corner size for all corners (d) and builds (b).
package P5;

import android.content.Context;
import android.content.res.ColorStateList;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class i_2 extends MaterialShapeDrawable {
    public final State b = new State();

    public i_2() {
        super();
        b.a = new Shape(getShapeAppearanceModel());
    }

    public static i_2 d(Context context, float elevation, ColorStateList fillColor) {
        i_2 drawable = new i_2();
        drawable.initializeElevationOverlay(context);
        drawable.setFillColor(fillColor == null ? ColorStateList.valueOf(0) : fillColor);
        drawable.setElevation(elevation);
        return drawable;
    }

    public void n(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    public void q(float strokeWidth) {
        setStrokeWidth(strokeWidth);
    }

    public void p(ColorStateList strokeColor) {
        setStrokeColor(strokeColor);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        super.setShapeAppearanceModel(model);
        if (b != null) b.a = new Shape(model);
    }

    /** The drawable's state: its shape. */
    public static final class State {
        public Shape a;
    }

    /** A shape, with a builder that starts from it. */
    public static final class Shape {
        private final ShapeAppearanceModel model;

        Shape(ShapeAppearanceModel model) {
            this.model = model;
        }

        public Builder f() {
            return new Builder(model.toBuilder());
        }
    }

    /** Builds a shape: d sets every corner's size, b builds it. */
    public static final class Builder {
        private final ShapeAppearanceModel.Builder builder;

        Builder(ShapeAppearanceModel.Builder builder) {
            this.builder = builder;
        }

        public void d(float cornerSize) {
            builder.setAllCornerSizes(cornerSize);
        }

        public ShapeAppearanceModel b() {
            return builder.build();
        }
    }
}
