// Reaches members that material's Chip and ChipDrawable (served) keep private, by reflection:
// Chip's checked-change listener (H), close-icon click listener (G), close-icon focus flag (L),
// hasCloseIcon() (c), close-icon touch bounds (a) and empty bounds (V); ChipDrawable's
// default close-icon state set (DEFAULT_STATE). Package-private and protected ChipDrawable members
// (shouldDrawText, onSizeChange) are called directly.
package com.google.android.material.chip;

import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ChipFields {
    /** Chip.EMPTY_BOUNDS: the bounds given to a virtual view that has none. */
    public static final Rect V = (Rect) staticField(Chip.class, "EMPTY_BOUNDS");

    /** ChipDrawable.DEFAULT_STATE: the close icon's state set when it is not pressed. */
    public static final int[] DEFAULT_STATE = (int[]) staticField(ChipDrawable.class, "DEFAULT_STATE");

    private ChipFields() {
    }

    private static Object staticField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = Chip.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Chip chip, String name) {
        try {
            return field(name).get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Chip chip, String name) {
        try {
            Method method = Chip.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The listener set with setOnCheckedChangeListener (onCheckedChangeListener). */
    public static CompoundButton.OnCheckedChangeListener H(Chip chip) {
        return (CompoundButton.OnCheckedChangeListener) get(chip, "onCheckedChangeListener");
    }

    /** The listener set with setOnCloseIconClickListener (onCloseIconClickListener). */
    public static View.OnClickListener G(Chip chip) {
        return (View.OnClickListener) get(chip, "onCloseIconClickListener");
    }

    /** Whether the close icon has keyboard focus (closeIconFocused). */
    public static boolean L(Chip chip) {
        return (Boolean) get(chip, "closeIconFocused");
    }

    public static void setL(Chip chip, boolean focused) {
        try {
            field("closeIconFocused").setBoolean(chip, focused);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** hasCloseIcon(): the chip's drawable shows a close icon. */
    public static boolean c(Chip chip) {
        return (Boolean) call(chip, "hasCloseIcon");
    }

    /** getCloseIconTouchBoundsInt(): the close icon's touch area within the chip. */
    public static Rect a(Chip chip) {
        return (Rect) call(chip, "getCloseIconTouchBoundsInt");
    }

    /** The chip's drawable (chipDrawable), through its public getter. */
    public static ChipDrawable e(Chip chip) {
        return (ChipDrawable) chip.getChipDrawable();
    }

    /** Whether the drawable draws the text itself rather than the chip's TextView. */
    public static boolean shouldDrawText(ChipDrawable drawable) {
        return drawable.shouldDrawText();
    }

    /** Re-measures the drawable and tells its delegate (the chip) that its size changed. */
    public static void onSizeChange(ChipDrawable drawable) {
        drawable.onSizeChange();
    }
}
