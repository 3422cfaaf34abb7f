// Stands in for the pdf viewer's native pdf core (a renderer that no registry serves): h opens a
// document on a file descriptor. Nothing is parsed or drawn.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public final class PdfiumCore {
    public PdfDocument h(ParcelFileDescriptor fileDescriptor, String password) {
        return new PdfDocument(fileDescriptor, password);
    }
}
