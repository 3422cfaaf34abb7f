package app.campaign;

import jd.KSerializer;

public final class SettingsSerializers {
    /**
     * Returns the static INSTANCE each call, so callers share one serializer.
     */
    public final KSerializer serializer() {
        return InAppMetaResponse.$serializer.INSTANCE;
    }
}
