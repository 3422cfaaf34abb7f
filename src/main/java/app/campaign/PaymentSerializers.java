package app.campaign;

import jd.KSerializer;

public final class PaymentSerializers {
    /**
     * Returns the static INSTANCE each call, so callers share one serializer.
     */
    public final KSerializer serializer() {
        return TestCampaignRequest.$serializer.INSTANCE;
    }
}
