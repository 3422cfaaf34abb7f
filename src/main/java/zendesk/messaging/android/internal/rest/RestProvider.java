package zendesk.messaging.android.internal.rest;

import inject.Factory;
import network.NetworkConfig;

/**
 * The messaging graph's rest binding: made from the network configuration binding, or from the
 * rest service module and an inner rest binding that it wraps. The messaging component makes it,
 * but nothing asks it for its value, so what it gives is not known from a caller: get() says so.
 */
public final class RestProvider implements Factory<Object> {
    public final MessagingRestService service;
    public final RestProvider inner;
    public final NetworkConfig config;

    public RestProvider(NetworkConfig config) {
        this.service = null;
        this.inner = null;
        this.config = config;
    }

    public RestProvider(MessagingRestService service, RestProvider inner) {
        this.service = service;
        this.inner = inner;
        this.config = null;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("RestProvider provides nothing yet");
    }
}
