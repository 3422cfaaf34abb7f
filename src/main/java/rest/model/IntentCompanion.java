package rest.model;

import zendesk.conversationkit.android.internal.rest.model.Intent;

public final class IntentCompanion {
    public final jd.b_2 serializer() {
        // Reads Intent's cached serializer delegate. The cast assumes it holds a jd.b_2.
        return (jd.b_2) Intent.$cachedSerializer$delegate.getValue();
    }
}
