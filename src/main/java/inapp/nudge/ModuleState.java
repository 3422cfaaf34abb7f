package inapp.nudge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.moengage.inapp.internal.model.enums.DisplaySize;

import app.sdk.Dimensions;

/**
 * Follows a nudge's resize animation, to full screen (the first constructor) or minimised (the
 * second): the builder hears when it starts and ends, the wrapper's resize-in-progress flag is
 * cleared at its end, and the button that started it gives way to the one that undoes it.
 */
public final class ModuleState extends AnimatorListenerAdapter {
    private final ResizeableNudgeBuilder builder;
    private final RelativeLayout wrapperLayout;
    private final ImageView triggerButton;
    private final ImageView exitButton;
    private final DisplaySize displaySize;

    public ModuleState(ResizeableNudgeBuilder builder, RelativeLayout wrapperLayout, FrameLayout mediaWrapperLayout, ImageView triggerButton, ImageView exitButton, AnimatorSet animatorSet, View videoView, Dimensions dimensions) {
        this(builder, wrapperLayout, triggerButton, exitButton, DisplaySize.FULLSCREEN);
    }

    public ModuleState(RelativeLayout wrapperLayout, ResizeableNudgeBuilder builder, ImageView triggerButton, ImageView exitButton, AnimatorSet animatorSet, FrameLayout mediaWrapperLayout, View videoView, Dimensions dimensions) {
        this(builder, wrapperLayout, triggerButton, exitButton, DisplaySize.MINIMISED);
    }

    private ModuleState(ResizeableNudgeBuilder builder, RelativeLayout wrapperLayout, ImageView triggerButton, ImageView exitButton, DisplaySize displaySize) {
        this.builder = builder;
        this.wrapperLayout = wrapperLayout;
        this.triggerButton = triggerButton;
        this.exitButton = exitButton;
        this.displaySize = displaySize;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        builder.onResizeStart(displaySize);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ResizeableNudgeBuilder.updateResizeInProgress(wrapperLayout, false);
        builder.toggleButtons(false, triggerButton, exitButton);
        builder.onResizeEnd(displaySize);
    }
}
