/*
 * Waits for the WebView's page to finish loading, then starts PDF print layout of it. It builds
 * print attributes from the stored media size and margins at 600 by 600 dpi, takes the view's
 * print adapter, and starts layout with a callback bound to the controller's context.
 */
package app.dispatch2;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import printing.PdfLayoutCallback;
import printing.PrintJob;

public final class PrintPageClient extends WebViewClient {

    public final PrintAttributes.MediaSize mediaSize;

    public final PrintAttributes.Margins margins;

    public final WebView webView;
    public final PrintJob controller;

    public PrintPageClient(PrintJob coreController, PrintAttributes.MediaSize mediaSize, PrintAttributes.Margins margins, WebView webView) {
        this.controller = coreController;
        this.mediaSize = mediaSize;
        this.margins = margins;
        this.webView = webView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(this.mediaSize).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(this.margins).build();
        PrintDocumentAdapter adapter = this.webView.createPrintDocumentAdapter("printing");
        Context context = this.controller.context;
        PdfLayoutCallback layoutCallback = new PdfLayoutCallback(context, new com.segment.analytics.e_2(this, 17), adapter);
        // Layout starts only from onPageFinished, so the adapter works on a loaded page; old
        // attributes, cancellation signal and extras are passed as null.
        adapter.onLayout(null, attributes, null, layoutCallback, null);
    }
}
