// Stands in for an obfuscated name that R8 moved into package b4: the pdf viewer's document source,
// which opens a document with the pdf core.
package b4;

import android.content.Context;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import java.io.FileNotFoundException;

public interface a_2 {
    PdfDocument l(Context context, PdfiumCore core, String password) throws FileNotFoundException;
}
