/*
 * serializer() hands back the single CampaignSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class CampaignSerializers {

    public final KSerializer serializer() {
        return CampaignSerializer.INSTANCE;
    }
}
