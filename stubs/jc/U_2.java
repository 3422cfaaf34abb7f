// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a managed
// channel (gRPC's ManagedChannel) that hands every call on to the channel it wraps.
package jc;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ConnectivityState;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;

import java.util.concurrent.TimeUnit;

/**
 * resetConnectBackoff and notifyWhenStateChanged are not handed on to the delegate in this stub;
 * they keep ManagedChannel's defaults, so the first does nothing and the second throws
 * UnsupportedOperationException.
 */
public class U_2 extends ManagedChannel {
    public final ManagedChannel delegate;

    public U_2(ManagedChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public ManagedChannel shutdown() {
        delegate.shutdown();
        return this;
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public ManagedChannel shutdownNow() {
        delegate.shutdownNow();
        return this;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public ConnectivityState getState(boolean requestConnection) {
        return delegate.getState(requestConnection);
    }

    @Override
    public void enterIdle() {
        delegate.enterIdle();
    }

    @Override
    public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions callOptions) {
        return delegate.newCall(method, callOptions);
    }

    @Override
    public String authority() {
        return delegate.authority();
    }
}
