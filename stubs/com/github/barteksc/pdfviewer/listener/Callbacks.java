// Stands in for the pdf viewer library's listener holder (AndroidPdfViewer; no registry serves it).
package com.github.barteksc.pdfviewer.listener;

public final class Callbacks {
    /** What hears a page that fails to render. */
    public Object pageErrorListener;
}
