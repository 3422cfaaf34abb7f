package pdf

import com.github.barteksc.pdfviewer.PDFView

/** Renders a document's pages for [pdfView] and reports a page that fails. */
class RenderingHandler(val pdfView: PDFView)
