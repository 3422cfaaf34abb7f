package rest.model;

import zendesk.conversationkit.android.internal.rest.model.Intent;

public final class IntentCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Intent's serializer, through the accessor that Java reads (the plugin keeps its cached delegate private).
        return Intent.Companion.a();
    }
}
