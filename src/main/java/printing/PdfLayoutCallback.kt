/*
 * Turns a finished print layout into a PDF in the cache folder and reports the outcome to the
 * result callback. The layout callback creates a temporary file and a read-write descriptor, then
 * asks the adapter to write all pages into it through a nested write callback. Each write outcome
 * closes the descriptor, and each failure path also deletes the file before reporting why.
 */
package printing

import android.content.Context
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.segment.analytics.e_2
import java.io.File

/**
 * Writes the document that [adapter] has laid out as a PDF file in the cache folder, and hands the
 * file to [result] ([e_2.onHtmlRendered]), or the reason it failed ([e_2.onHtmlRenderFailed]).
 */
class PdfLayoutCallback(
    private val context: Context,
    private val result: e_2,
    private val adapter: PrintDocumentAdapter,
) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        val file: File
        val output: ParcelFileDescriptor
        try {
            file = File.createTempFile("printing", "pdf", context.cacheDir)
            output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        } catch (e: Exception) {
            // If the file or descriptor can't be made, the adapter is never asked to write, and
            // the exception's text is the reason.
            result.onHtmlRenderFailed(e.message ?: e.toString())
            return
        }
        adapter.onWrite(
            arrayOf(PageRange.ALL_PAGES), output, CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) {
                    // Closing first releases the descriptor whatever the outcome; the file is kept
                    // only when pages were written.
                    output.close()
                    // A null or empty page list means nothing was written, so this counts as a
                    // failure.
                    if (pages.isNullOrEmpty()) {
                        file.delete()
                        result.onHtmlRenderFailed("No page created")
                        return
                    }
                    result.onHtmlRendered(file)
                }

                override fun onWriteFailed(error: CharSequence?) {
                    output.close()
                    file.delete()
                    result.onHtmlRenderFailed(error?.toString() ?: "Unable to write the document")
                }

                override fun onWriteCancelled() {
                    output.close()
                    file.delete()
                    result.onHtmlRenderFailed("Writing the document was cancelled")
                }
            },
        )
    }

    override fun onLayoutFailed(error: CharSequence?) {
        result.onHtmlRenderFailed(error?.toString() ?: "Unable to lay out the document")
    }

    override fun onLayoutCancelled() {
        result.onHtmlRenderFailed("Laying out the document was cancelled")
    }
}
