/*
 * Each call to serializer() returns the single shared TestCampaignRequestSerializer instance.
 */
package app.campaign;

import kotlinx.serialization.KSerializer;

public final class PaymentSerializers {
    public final KSerializer serializer() {
        return TestCampaignRequestSerializer.INSTANCE;
    }
}
