/*
 * Runs 400 ms decelerating ValueAnimators over a PDFView, one for the x offset, one for the y
 * offset and one for a value passed to PDFView.s, each with a listener that writes every frame
 * back to the view. Every animate method first calls stopAnimation, which cancels the running
 * animator and force-finishes the OverScroller, so starting a new animation ends the previous one.
 * The fields are typed Object and cast on use: animation requires pdfView to hold a PDFView and
 * scroller an OverScroller, while two constructors store a byte array, string, exception and flags
 * in the same fields.
 */
package app.pdf;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfAnimationController {
    public Object animator;
    public boolean animating;
    public Object pdfView;
    public Object scroller;
    public boolean finished;

    /**
     * All fields start null or false, so pdfView and scroller must be assigned before any animate
     * or stop call, since stopAnimation calls forceFinished on scroller.
     */
    public PdfAnimationController() {
    }

    public PdfAnimationController(byte[] bArr, String str) {
        this.pdfView = bArr;
        this.scroller = str;
        this.animator = null;
        this.animating = false;
        this.finished = true;
    }

    public PdfAnimationController(Exception exc, boolean z, String str) {
        this.pdfView = null;
        this.scroller = str;
        this.animator = exc;
        this.animating = z;
        this.finished = false;
    }

    /**
     * Animates from f3 to f4 while the point (f, f2) stays fixed for the whole run.
     */
    public final void animateScroll(float f, float f2, float f3, float f4) {
        stopAnimation();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f3, f4);
        this.animator = ofFloat;
        ofFloat.setInterpolator(new DecelerateInterpolator());
        PdfScrollAnimatorListener pdfScrollAnimatorListener = new PdfScrollAnimatorListener(this, f, f2);
        ((ValueAnimator) this.animator).addUpdateListener(pdfScrollAnimatorListener);
        ((ValueAnimator) this.animator).addListener(pdfScrollAnimatorListener);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    public final void animateXOffset(float f, float f2) {
        stopAnimation();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f, f2);
        this.animator = ofFloat;
        PdfAnimatorListener pdfAnimatorListener = new PdfAnimatorListener(this, 0);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.animator).addUpdateListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).addListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    public final void animateYOffset(float f, float f2) {
        stopAnimation();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f, f2);
        this.animator = ofFloat;
        PdfAnimatorListener pdfAnimatorListener = new PdfAnimatorListener(this, 1);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.animator).addUpdateListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).addListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    public final void refreshScrollHandle() {
        ((PDFView) this.pdfView).getScrollHandle();
    }

    /**
     * ValueAnimator.cancel on a started animator delivers onAnimationCancel and then
     * onAnimationEnd to the attached listener, so the listener's finishing steps run before
     * animator is cleared.
     */
    public final void stopAnimation() {
        ValueAnimator valueAnimator = (ValueAnimator) this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator = null;
        }
        this.animating = false;
        ((OverScroller) this.scroller).forceFinished(true);
    }
}
