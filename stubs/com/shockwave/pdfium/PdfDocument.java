// Stands in for the pdf viewer's native pdf core (PdfiumCore, a renderer that no registry serves):
// a document opened from a file descriptor. Nothing is parsed or drawn.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public final class PdfDocument {
    public final ParcelFileDescriptor fileDescriptor;
    public final String password;

    PdfDocument(ParcelFileDescriptor fileDescriptor, String password) {
        this.fileDescriptor = fileDescriptor;
        this.password = password;
    }
}
