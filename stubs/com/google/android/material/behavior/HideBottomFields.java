// Reads and writes a field that material's HideBottomViewOnScrollBehavior (served) keeps private:
// the animator that is moving its view (currentAnimator), which the behavior's own animation
// listener clears when the animation ends.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

import java.lang.reflect.Field;

public final class HideBottomFields {
    private HideBottomFields() {
    }

    private static Field currentAnimator() throws NoSuchFieldException {
        Field field = HideBottomViewOnScrollBehavior.class.getDeclaredField("currentAnimator");
        field.setAccessible(true);
        return field;
    }

    public static ViewPropertyAnimator currentAnimator(HideBottomViewOnScrollBehavior<?> behavior) {
        try {
            return (ViewPropertyAnimator) currentAnimator().get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setCurrentAnimator(HideBottomViewOnScrollBehavior<?> behavior, ViewPropertyAnimator animator) {
        try {
            currentAnimator().set(behavior, animator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
