package app.integrations;

import com.segment.analytics.I_2;
import com.segment.analytics.g_2;

import integration.Integration;

/** The Amplitude integration of an analytics client, with the settings it was made from. */
public final class AmplitudeIntegration extends Integration {
    public final g_2 analytics;
    public final I_2 settings;

    public AmplitudeIntegration(g_2 analytics, I_2 settings) {
        this.analytics = analytics;
        this.settings = settings;
    }
}
