/*
 * Listens to PdfAnimationController's offset animations: each frame it sends the animated value,
 * paired with the view's current value on the other axis, to PDFView.n and then calls l. When the
 * animation ends or is cancelled it calls m on the view, sets the controller's finished to false
 * and calls refreshScrollHandle, with both kinds taking identical steps there.
 */
package app.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

/** Kind 0 animates the x offset, any other kind the y offset. */
public final class PdfAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final PdfAnimationController controller;
    public final int kind;

    public PdfAnimatorListener(PdfAnimationController controller, int kind) {
        super();
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * A cancelled, started animator also receives onAnimationEnd right after this, so these three
     * steps run twice for an animation stopped by stopAnimation.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        PdfAnimationController controller = this.controller;
        switch (kind) {
            case 0:
                ((PDFView) controller.pdfView).m();
                controller.finished = false;
                controller.refreshScrollHandle();
                break;
            default:
                ((PDFView) controller.pdfView).m();
                controller.finished = false;
                controller.refreshScrollHandle();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        PdfAnimationController controller = this.controller;
        switch (kind) {
            case 0:
                ((PDFView) controller.pdfView).m();
                controller.finished = false;
                controller.refreshScrollHandle();
                break;
            default:
                ((PDFView) controller.pdfView).m();
                controller.finished = false;
                controller.refreshScrollHandle();
                break;
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        PdfAnimationController controller = this.controller;
        switch (kind) {
            case 0:
                // The animator is built with ValueAnimator.ofFloat, so getAnimatedValue returns a
                // Float and the cast holds; for example animateXOffset(0, 300) yields values from
                // 0 to 300 here.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PDFView pdfView = (PDFView) controller.pdfView;
                // Reads the current y offset on each frame, so a y change made elsewhere during
                // the animation is kept.
                pdfView.n(floatValue, pdfView.getCurrentYOffset());
                pdfView.l();
                break;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PDFView pdfView2 = (PDFView) controller.pdfView;
                pdfView2.n(pdfView2.getCurrentXOffset(), floatValue2);
                pdfView2.l();
                break;
        }
    }
}
