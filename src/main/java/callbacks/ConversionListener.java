/*
 * Keeps the two values it is built with in public final fields, set once by the constructor, as an
 * AppsFlyer conversion listener.
 */
package callbacks;

import com.appsflyer.AppsFlyerConversionListener;
import com.segment.analytics.g_2;

/** Receives AppsFlyer's attribution for an analytics client (kind 17). */
public final class ConversionListener implements AppsFlyerConversionListener {
    public final g_2 analytics;
    public final int kind;

    public ConversionListener(g_2 analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }
}
