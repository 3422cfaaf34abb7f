// Stands in for an obfuscated class of gRPC's OkHttp transport (grpc-okhttp, served): its channel
// provider, handing on to grpc-okhttp's OkHttpChannelProvider.
package io.buffer.adapter;

import io.grpc.ManagedChannelBuilder;
import io.grpc.okhttp.OkHttpChannelProvider;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;

public final class f_2 extends jc.W_2 {
    private final OkHttpChannelProvider provider = new OkHttpChannelProvider();

    @Override
    protected boolean isAvailable() {
        return provider.isAvailable();
    }

    @Override
    protected int priority() {
        return provider.priority();
    }

    @Override
    protected ManagedChannelBuilder<?> builderForAddress(String name, int port) {
        return provider.builderForAddress(name, port);
    }

    @Override
    protected ManagedChannelBuilder<?> builderForTarget(String target) {
        return provider.builderForTarget(target);
    }

    /** The OkHttp transport connects to internet addresses. */
    @Override
    protected Collection<Class<? extends SocketAddress>> getSupportedSocketAddressTypes() {
        return Collections.singleton(InetSocketAddress.class);
    }
}
