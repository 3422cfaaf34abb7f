/*
 * Builds one of two analytics integrations, chosen by the kind fixed at construction: 0 gives
 * Amplitude and any other value gives AppsFlyer. For AppsFlyer, create reads the dev key and the
 * attribution flag from the settings and configures the shared AppsFlyerLib singleton. It enables
 * the library's debug log unless the logger level is NONE, initializes it with the application
 * context, and returns an integration wrapping the context, logger and library.
 */
package app.integrations;

import android.content.Context;

import callbacks.ConversionListener;

import com.appsflyer.AppsFlyerLib;
import com.segment.analytics.Analytics$LogLevel;
import com.segment.analytics.I_2;
import com.segment.analytics.g_2;

import java.util.Map;

import conversation.ui.Logger2;

import appsflyer.AppsFlyerIntegration;

import integration.IntegrationFactory;
import integration.Integration;

public final class AnalyticsIntegrationFactory implements IntegrationFactory {
    /**
     * Both getName and create switch on this value, so the name and the built integration always
     * agree; 5 gives AppsFlyer, like every other nonzero value.
     */
    public final int kind;


    public AnalyticsIntegrationFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "Amplitude";
            default:
                return "AppsFlyer";
        }
    }

    @Override
    public final Integration create(g_2 analytics, I_2 settings) {
        switch (this.kind) {
            case 0:
                return new AmplitudeIntegration(analytics, settings);
            default:

                Logger2 logger = analytics.d("AppsFlyer");
                AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();



                String devKey = settings.d("appsFlyerDevKey");
                // With trackAttributionData absent or false, init receives a null conversion
                // listener.
                ConversionListener conversionListener = settings.a("trackAttributionData", false) ? new ConversionListener(analytics, 17) : null;
                Context context = analytics.a;
                appsFlyerLib.setDebugLog((Analytics$LogLevel) logger.logLevel != Analytics$LogLevel.NONE);
                appsFlyerLib.init(devKey, conversionListener, context.getApplicationContext());
                Map map = AppsFlyerIntegration.dataMap;
                // Only a masked key is logged: its first character, five asterisks and its last
                // two characters, so "abcdef" logs as "a*****ef".
                logger.log("AppsFlyer.getInstance().start(%s, %s)", context, devKey.substring(0, 1) + "*****" + devKey.substring(devKey.length() - 2));

                try {
                    // start is called here only when this class can be loaded; otherwise the
                    // exception is swallowed and only init has run.
                    Class.forName("com.segment.analytics.reactnative.integration.appsflyer.RNAnalyticsIntegration_AppsFlyerModule");
                    appsFlyerLib.start(context, devKey);
                    logger.log("Segment React Native AppsFlye rintegration is used, sending first launch manually");
                } catch (ClassNotFoundException unused) {
                    // React Native module absent: launch is not sent manually
                }
                return new AppsFlyerIntegration(context, logger, appsFlyerLib);
        }
    }
}
