package appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import conversation.ui.Logger2;

import integration.Integration;

import java.util.LinkedHashMap;
import java.util.Map;

/** The AppsFlyer integration of an analytics client, over the AppsFlyer library it was made with. */
public final class AppsFlyerIntegration extends Integration {
    /** Attribution data shared by the integrations. */
    public static final Map<String, Object> dataMap = new LinkedHashMap<>();

    public final Context context;
    public final Logger2 logger;
    public final AppsFlyerLib appsFlyerLib;

    public AppsFlyerIntegration(Context context, Logger2 logger, AppsFlyerLib appsFlyerLib) {
        this.context = context;
        this.logger = logger;
        this.appsFlyerLib = appsFlyerLib;
    }
}
