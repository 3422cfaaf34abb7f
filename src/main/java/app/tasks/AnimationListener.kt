/*
 * Routes an animator's lifecycle callbacks to one of several unrelated owners, chosen by the
 * integer kind, so one AnimatorListenerAdapter subclass serves them all. The owner arrives untyped
 * as target, and each branch casts it to the type its kind implies; a kind paired with the wrong
 * target fails with ClassCastException only when the callback fires. onAnimationEnd handles every
 * kind, while onAnimationCancel adds work for kind 7 alone and onAnimationStart for kind 4 alone;
 * all other cases fall back to the adapter's empty defaults.
 */
package app.tasks

import inapp.AnimatedTransition

import motion.SlideAnimationController

import drawables.AnimatedDrawable
import drawables.DrawableAnimationCallback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.appcompat.widget.ActionBarOverlayLayout

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.i_2

import java.lang.ref.Reference
import java.util.ArrayList

import zendesk.ui.android.common.buttonbanner.ButtonBannerView

/** Animator listener whose callbacks act on [target] according to [kind]. */
class AnimationListener(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Kinds 0 to 8 have their own branches; any other value reaches the else branch, which expects
     * a ButtonBannerView.
     */
    override fun onAnimationEnd(animation: Animator?) {
        when (kind) {
            0 -> {
                (target as HideBottomViewOnScrollBehavior<*>).k = null
            }
            1 -> {
                (target as HideViewOnScrollBehavior<*>).k = null
            }
            2 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                bottomSheetBehavior.I(5)
                val reference: Reference<*>? = bottomSheetBehavior.W
                // The view is reached through a Reference whose referent may already be cleared,
                // so both the reference and its referent are checked before requestLayout.
                if (reference != null && reference.get() != null) {
                    (bottomSheetBehavior.W.get() as View).requestLayout()
                }
            }
            3 -> {
                (target as AnimatedTransition).finishAnimation()
                // Removing this listener stops later runs of the same Animator from calling
                // finishAnimation again.
                animation!!.removeListener(this)
            }
            4 -> {
                val drawable = target as AnimatedDrawable
                // Iterating over a copy means a callback that adds or removes callbacks during the
                // loop cannot disturb it; size is read once from that copy.
                val arrayList = ArrayList(drawable.callbacks)
                val size = arrayList.size
                for (i in 0 until size) {
                    (arrayList[i] as DrawableAnimationCallback).onAnimationEnd(drawable)
                }
            }
            5 -> {
                val controller = target as SlideAnimationController
                // Translation and progress are both reset to 0, so the view and the controller end
                // on the same zero offset.
                controller.view.setTranslationY(0.0f)
                controller.applyProgress(0.0f)
            }
            6 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                // Mirrors kind 2: w is called with 5, then the view in p is laid out again only if
                // it is still reachable.
                sideSheetBehavior.w(5)
                val reference2: Reference<*>? = sideSheetBehavior.p
                if (reference2 != null && reference2.get() != null) {
                    (sideSheetBehavior.p.get() as View).requestLayout()
                }
            }
            7 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.V = null
                actionBarOverlayLayout.I = false
            }
            8 -> {
                val textFieldDelegate = target as i_2
                // p runs first, then the delegate's own animator r starts, so r begins only after
                // this animation has ended.
                textFieldDelegate.p()
                textFieldDelegate.r.start()
            }
            else -> {
                val buttonBannerView = target as ButtonBannerView
                // The b callback held by P runs before the visibility change.
                buttonBannerView.P.b.invoke()
                buttonBannerView.setVisibility(8)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        when (kind) {
            7 -> {
                // Same reset as in onAnimationEnd for kind 7; running it twice leaves the same
                // result.
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.V = null
                actionBarOverlayLayout.I = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when (kind) {
            4 -> {
                // Uses the same copy-then-iterate pattern as the end callback, notifying each
                // callback of the start.
                val drawable = target as AnimatedDrawable
                val arrayList = ArrayList(drawable.callbacks)
                val size = arrayList.size
                for (i in 0 until size) {
                    (arrayList[i] as DrawableAnimationCallback).onAnimationStart(drawable)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
