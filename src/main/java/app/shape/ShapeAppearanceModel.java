package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import ui.attributes.AttributeIds;

/**
 * The corner sizes of a shape. The no-argument form has square corners (all sizes 0). A model is
 * read from a shape appearance style and an optional overlay style with builder().
 */
public final class ShapeAppearanceModel {
    public final CornerSize topLeftCornerSize;
    public final CornerSize topRightCornerSize;
    public final CornerSize bottomRightCornerSize;
    public final CornerSize bottomLeftCornerSize;

    public ShapeAppearanceModel() {
        this(new ShapeAppearanceBuilder());
    }

    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
    }

    /**
     * Reads the corner sizes of the style shapeAppearanceResId, with the style
     * shapeAppearanceOverlayResId (when not 0) laid over it. ATTRIBUTE_IDS_UPPER_A is the shape
     * appearance attribute set: index 5 is the size of all corners, 6 to 9 the bottom left, bottom
     * right, top left and top right sizes, each falling back to the size of all corners, which
     * falls back to defaultCornerSize.
     */
    public static ShapeAppearanceBuilder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
        Context themed = context;
        if (shapeAppearanceOverlayResId != 0) {
            // The base style becomes the theme, so the overlay's missing attributes come from it.
            themed = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }
        TypedArray a = themed.obtainStyledAttributes(shapeAppearanceResId, AttributeIds.ATTRIBUTE_IDS_UPPER_A);
        try {
            CornerSize cornerSize = getCornerSize(a, 5, defaultCornerSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.bottomLeftCornerSize = getCornerSize(a, 6, cornerSize);
            builder.bottomRightCornerSize = getCornerSize(a, 7, cornerSize);
            builder.topLeftCornerSize = getCornerSize(a, 8, cornerSize);
            builder.topRightCornerSize = getCornerSize(a, 9, cornerSize);
            return builder;
        } finally {
            a.recycle();
        }
    }

    /**
     * The corner size at index: a dimension gives an absolute size, a fraction a size relative to
     * the bounds; anything else (or no value) gives defaultValue.
     */
    public static CornerSize getCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    public ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        return builder;
    }
}
