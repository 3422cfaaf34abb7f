/*
 * Handles taps on the two fullscreen buttons of a resizeable nudge: selector 0 grows the media to
 * FULLSCREEN and any other value shrinks it to MINIMISED. Each tap flags the wrapper as resizing
 * and asks ResizeableNudgeBuilder for an AnimatorSet. It then attaches a ModuleState listener
 * carrying the same views and dimensions, starts the animation, and records the new size on both
 * the builder and the wrapper. The builder and views are captured at construction and shared by
 * both branches.
 */
package inapp.nudge;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.moengage.inapp.internal.model.enums.DisplaySize;

import app.sdk.Dimensions;

public final class DisplaySizeToggleListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Dimensions $dimensions;
    public final ImageView $exitFullscreenButton;
    public final FrameLayout $mediaWrapperLayout;
    public final ImageView $triggerFullscreenButton;
    public final View $videoView;
    public final RelativeLayout $wrapperLayout;
    public final ResizeableNudgeBuilder this$0;

    /**
     * imageView becomes the enter-fullscreen button and imageView2 the exit button; ModuleState
     * receives them in that order.
     */
    public DisplaySizeToggleListener(ResizeableNudgeBuilder resizeableNudgeBuilder, RelativeLayout relativeLayout, FrameLayout frameLayout, Dimensions dimensions, View view, ImageView imageView, ImageView imageView2, int i) {
        this.$r8$classId = i;
        this.this$0 = resizeableNudgeBuilder;
        this.$wrapperLayout = relativeLayout;
        this.$mediaWrapperLayout = frameLayout;
        this.$dimensions = dimensions;
        this.$videoView = view;
        this.$triggerFullscreenButton = imageView;
        this.$exitFullscreenButton = imageView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                RelativeLayout targetWrapperLayout = this.$wrapperLayout;
                ResizeableNudgeBuilder resizeableNudgeBuilder = this.this$0;
                FrameLayout mediaWrapperLayout = this.$mediaWrapperLayout;
                Dimensions dimensions = this.$dimensions;
                View view2 = this.$videoView;
                ImageView triggerFullscreenButton = this.$triggerFullscreenButton;
                ImageView exitFullscreenButton = this.$exitFullscreenButton;
                // The flag is set before the animator is built, and this method never clears it.
                ResizeableNudgeBuilder.updateResizeInProgress(targetWrapperLayout, true);
                DisplaySize displaySize = DisplaySize.FULLSCREEN;
                AnimatorSet animatorSetCreateResizeAnimation = resizeableNudgeBuilder.createResizeAnimation(targetWrapperLayout, mediaWrapperLayout, dimensions, displaySize, view2);
                // The two branches call different ModuleState constructors, told apart by argument
                // order, so each call must keep its own order.
                animatorSetCreateResizeAnimation.addListener(new ModuleState(resizeableNudgeBuilder, targetWrapperLayout, mediaWrapperLayout, triggerFullscreenButton, exitFullscreenButton, animatorSetCreateResizeAnimation, view2, dimensions));
                // start() only begins the animation, so the state set below is recorded while the
                // resize is still running, and the builder already reports the target size.
                animatorSetCreateResizeAnimation.start();
                // Both currentDisplaySize and the wrapper's stored size receive the same value.
                resizeableNudgeBuilder.currentDisplaySize = displaySize;
                ResizeableNudgeBuilder.setDisplaySize(targetWrapperLayout, displaySize);
                break;
            default:
                RelativeLayout targetWrapperLayout2 = this.$wrapperLayout;
                ResizeableNudgeBuilder resizeableNudgeBuilder2 = this.this$0;
                FrameLayout mediaWrapperLayout2 = this.$mediaWrapperLayout;
                Dimensions dimensions2 = this.$dimensions;
                View view3 = this.$videoView;
                ImageView triggerFullscreenButton2 = this.$triggerFullscreenButton;
                ImageView exitFullscreenButton2 = this.$exitFullscreenButton;
                ResizeableNudgeBuilder.updateResizeInProgress(targetWrapperLayout2, true);
                DisplaySize displaySize2 = DisplaySize.MINIMISED;
                AnimatorSet animatorSetCreateResizeAnimation2 = resizeableNudgeBuilder2.createResizeAnimation(targetWrapperLayout2, mediaWrapperLayout2, dimensions2, displaySize2, view3);
                animatorSetCreateResizeAnimation2.addListener(new ModuleState(targetWrapperLayout2, resizeableNudgeBuilder2, triggerFullscreenButton2, exitFullscreenButton2, animatorSetCreateResizeAnimation2, mediaWrapperLayout2, view3, dimensions2));
                animatorSetCreateResizeAnimation2.start();
                resizeableNudgeBuilder2.currentDisplaySize = displaySize2;
                ResizeableNudgeBuilder.setDisplaySize(targetWrapperLayout2, displaySize2);
                break;
        }
    }
}
