// Stands in for Firebase Remote Config's flow of config updates (no registry serves Remote Config):
// a() hands one update on to the flow's channel, waiting while the channel is full.
package com.google.firebase.remoteconfig;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    public static void a(ProducerScope<ConfigUpdate> channel, ConfigUpdate update) {
        ChannelsKt.trySendBlocking(channel, update);
    }
}
