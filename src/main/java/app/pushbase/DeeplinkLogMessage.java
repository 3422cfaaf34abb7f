/*
 * Produces redirection handler log texts carrying a Uri, with the index choosing between the
 * deeplink inflation wording and the non-default click action wording. The Uri is appended through
 * its toString, and null prints as "null".
 */
package app.pushbase;

import android.net.Uri;

public final class DeeplinkLogMessage implements Hc.a_2 {

    private final PushNavigationHandler handler;

    private final int index;

    private final Uri uri;

    public DeeplinkLogMessage(PushNavigationHandler redirectionHandler, Uri uri, int i) {

        this.index = i;
        this.handler = redirectionHandler;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {

        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler inflateDeeplink() : Url: " + this.uri;
            // Any index other than 0 gives the handleNonDefaultClickAction text.
            default:
                this.handler.getClass();
                return "PushBase_10.1.0_RedirectionHandler handleNonDefaultClickAction() : Uri: " + this.uri;
        }
    }
}
