// Stands in for Firebase Remote Config's parameter getter (no registry serves Remote Config): a tells
// a listener that a parameter was read from a config.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    public static void a(BiConsumer<String, ConfigContainer> listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
