// Stands in for the webview_flutter plugin's web view client (no registry serves the plugin): each
// step keeps the event the Dart side would hear, since no Dart side is attached here.
package io.flutter.plugins.webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl extends android.webkit.WebViewClient {
        public final List<Object> events = new ArrayList<>();

        public static void j(WebViewClientImpl client, WebView view, Message dontResend, Message resend) {
            client.events.add(dontResend);
            dontResend.sendToTarget();
        }

        public static void e(WebViewClientImpl client, WebView view, SslErrorHandler handler, SslError error) {
            client.events.add(error);
            handler.cancel();
        }

        public static void m(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceError error) {
            client.events.add(error);
        }

        public static void h(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceResponse response) {
            client.events.add(response);
        }
        /** The page's load finished (url, and the page's title and state as the Dart side hears them). */
        public static void A(WebViewClientImpl client, WebView view, String url, String title, String state) {
            client.events.add(url);
        }

        /** An HTTP authentication request: with no Dart side to answer it, it is cancelled. */
        public static void l(WebViewClientImpl client, WebView view, android.webkit.HttpAuthHandler handler, String host, String realm) {
            client.events.add(host);
            handler.cancel();
        }

        public static void c(WebViewClientImpl client, WebView view, WebResourceRequest request) {
            client.events.add(request);
        }

        /** The web view's history changed to url (isReload when the page was only reloaded). */
        public static void i(WebViewClientImpl client, WebView view, String url, boolean isReload) {
            client.events.add(url);
        }

        /** A client certificate request: with no Dart side to answer it, it is cancelled. */
        public static void u(WebViewClientImpl client, WebView view, ClientCertRequest request) {
            client.events.add(request);
            request.cancel();
        }
    }
}
