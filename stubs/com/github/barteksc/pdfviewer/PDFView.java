// Stands in for the pdf viewer library's view (AndroidPdfViewer; no registry serves it, and a
// renderer is not rebuilt): a plain view that holds the listeners a document's callbacks reach (Q).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.Callbacks;

public class PDFView extends RelativeLayout {
    public final Callbacks Q = new Callbacks();

    public PDFView(Context context) {
        super(context);
    }
}
