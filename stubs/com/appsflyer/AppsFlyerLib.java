// Stands in for the AppsFlyer SDK (an attribution service that is not rebuilt; no registry serves
// its library here): one instance keeps its debug flag, dev key, conversion listener and the starts
// it is asked for; nothing is sent anywhere.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public boolean debugLog;
    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public Context context;
    public int starts;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        this.context = context;
        return this;
    }

    public void start(Context context, String devKey) {
        starts++;
    }
}
