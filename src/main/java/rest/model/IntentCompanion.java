package rest.model;

import zendesk.conversationkit.android.internal.rest.model.Intent;

public final class IntentCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Reads Intent's cached serializer delegate. The cast assumes it holds a kotlinx.serialization.KSerializer.
        return (kotlinx.serialization.KSerializer) Intent.$cachedSerializer$delegate.getValue();
    }
}
