/*
 * Wraps a Context in a d_2 built from the overlay resource named by the single STYLE_ATTRS entry,
 * then layers styles onto the wrapper's theme. If that resource is 0, or the context is already a
 * d_2 whose a equals it, the original context comes back. Otherwise ids from the caller's
 * styleAttrs are applied, then the theme from THEME_ATTRS, each forced so later styles replace
 * earlier values.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.d_2;

public abstract class ThemeWrapper {
    public static final int[] STYLE_ATTRS = {2130969547};
    public static final int[] THEME_ATTRS = {android.R.attr.theme, 2130970055};

    /**
     * Passes no extra style attributes, so only the overlay and THEME_ATTRS apply.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithStyles(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithStyles(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] styleAttrs) {
        final int[] resourceId = new int[1];
        final TypedArray readingOverrides = context.obtainStyledAttributes(attributeSet, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int i = readingOverrides.getResourceId(0, 0);
        resourceId[0] = i;
        readingOverrides.recycle();
        // Nothing to wrap without an overlay, or when the context already uses this overlay.
        if ((context instanceof d_2 && ((d_2) context).a == i) || resourceId[0] == 0) {
            return context;
        }
        d_2 wrapper = new d_2(context, resourceId[0]);
        int[] ia = new int[styleAttrs.length];
        if (styleAttrs.length > 0) {
            final TypedArray styleAttributes = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
            for (i = 0; i < styleAttrs.length; i++) {
                ia[i] = styleAttributes.getResourceId(i, 0);
            }
            styleAttributes.recycle();
        }
        final int length = ia.length;
        i = 0;
        while (i < length) {
            final int j = ia[i];
            if (j != 0) {
                wrapper.getTheme().applyStyle(j, true);
            }
            i++;
        }
        // Read without the default style arguments; index 0 wins when set and index 1 is used only
        // when index 0 is 0, e.g. ids 0 and 7 apply 7.
        final TypedArray themeAttrsTypedArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        i = themeAttrsTypedArray.getResourceId(0, 0);
        int j = themeAttrsTypedArray.getResourceId(1, 0);
        themeAttrsTypedArray.recycle();
        if (i == 0) {
            i = j;
        }
        if (i != 0) {
            wrapper.getTheme().applyStyle(i, true);
        }
        return wrapper;
    }
}
