package app.campaign;

import jd.KSerializer;

public final class ConfigSerializers {
    /**
     * Returns the static INSTANCE each call, so callers share one serializer.
     */
    public final KSerializer serializer() {
        return InAppMetaPayload.$serializer.INSTANCE;
    }
}
