// Reaches fields that material's TextDrawableHelper (served) keeps private, by reflection: the
// text-size-dirty flag (d) and the weak reference to its delegate drawable (e), which its own
// font callback sets and reads when a font has loaded.
package com.google.android.material.internal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class TextDrawableFields {
    private TextDrawableFields() {
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = TextDrawableHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Sets textSizeDirty, so the text's size is measured again before it is next used. */
    public static void setD(TextDrawableHelper helper, boolean dirty) {
        try {
            field("textSizeDirty").setBoolean(helper, dirty);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The helper's delegate (delegate): the drawable that draws its text. */
    @SuppressWarnings("unchecked")
    public static WeakReference<TextDrawableHelper.TextDrawableDelegate> e(TextDrawableHelper helper) {
        try {
            return (WeakReference<TextDrawableHelper.TextDrawableDelegate>) field("delegate").get(helper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
