// Stands in for the pdf viewer library's view (AndroidPdfViewer; no registry serves it, and a
// renderer is not rebuilt): a plain view that holds the listeners a document's callbacks reach (Q).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.Callbacks;

public class PDFView extends RelativeLayout {
    public final Callbacks Q = new Callbacks();

    private float currentXOffset;
    private float currentYOffset;
    private float zoom = 1f;
    private Object scrollHandle;

    public PDFView(Context context) {
        super(context);
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public float getZoom() {
        return zoom;
    }

    /** The scroll handle the view shows beside the pages; none is set here. */
    public Object getScrollHandle() {
        return scrollHandle;
    }

    /** Moves the document to the given offsets. */
    public void n(float offsetX, float offsetY) {
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    /** Zooms to the given level around a pivot point, keeping that point in place. */
    public void s(float newZoom, PointF pivot) {
        float ratio = newZoom / zoom;
        zoom = newZoom;
        n(currentXOffset * ratio + (pivot.x - pivot.x * ratio), currentYOffset * ratio + (pivot.y - pivot.y * ratio));
    }

    /** Loads the pages the current offsets show; no renderer here, so it only redraws. */
    public void m() {
        invalidate();
    }

    /** Loads the page at the current offset; no renderer here, so it only redraws. */
    public void l() {
        invalidate();
    }

    /** Snaps to the nearest page; no pages are laid out here, so the offsets stay. */
    public void o() {
    }
}
