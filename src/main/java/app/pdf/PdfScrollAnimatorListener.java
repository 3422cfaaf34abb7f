/*
 * Listens to PdfAnimationController.animateScroll: each frame it passes the animated value and a
 * fixed PointF built from startX and startY to PDFView.s. On cancel it calls m and
 * refreshScrollHandle; on end it calls m, then o, then refreshScrollHandle.
 */
package app.pdf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public final PdfAnimationController controller;
    public final float startX;
    public final float startY;

    public PdfScrollAnimatorListener(PdfAnimationController controller, float startX, float startY) {
        this.controller = controller;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * A cancel of a started animator is followed by onAnimationEnd, so o still runs after a
     * cancel, and m is called twice.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        PdfAnimationController controller = this.controller;
        ((PDFView) controller.pdfView).m();
        controller.refreshScrollHandle();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PdfAnimationController controller = this.controller;
        ((PDFView) controller.pdfView).m();
        ((PDFView) controller.pdfView).o();
        controller.refreshScrollHandle();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float zoom = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        PDFView pdfView = (PDFView) this.controller.pdfView;
        pdfView.s(zoom, new PointF(this.startX, this.startY));
    }
}
