package integration;

import com.segment.analytics.I_2;
import com.segment.analytics.g_2;

/** Makes an analytics client's integration from its settings; getName names the integration. */
public interface IntegrationFactory {
    String getName();

    Integration create(g_2 analytics, I_2 settings);
}
