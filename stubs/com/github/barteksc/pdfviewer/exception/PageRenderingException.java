// Stands in for the pdf viewer library's page failure (AndroidPdfViewer; no registry serves it):
// the page (a()) and its cause.
package com.github.barteksc.pdfviewer.exception;

public class PageRenderingException extends Exception {
    private final int page;

    public PageRenderingException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }

    public int a() {
        return page;
    }
}
