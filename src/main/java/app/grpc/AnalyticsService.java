package app.grpc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import jc.U_2;

/**
 * The channel that AndroidChannelBuilder builds: it hands every call on to the channel it wraps,
 * and with a context it moves that channel to idle whenever a network becomes available, so the
 * next call reconnects over it. shutdown stops watching the network. Its context (null: none) is
 * the one a connectivity receiver is registered with (DeferredTask kind 0 unregisters it).
 */
public final class AnalyticsService extends U_2 {
    private final ConnectivityManager connectivity;
    private final ConnectivityManager.NetworkCallback callback;
    private boolean unregistered;
    public final Context context;

    public AnalyticsService(U_2 delegate, Context context) {
        super(delegate);
        this.context = context;
        connectivity = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            callback = null;
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                delegate.enterIdle();
            }
        };
        connectivity.registerDefaultNetworkCallback(callback);
    }

    @Override
    public io.grpc.ManagedChannel shutdown() {
        unregister();
        return super.shutdown();
    }

    @Override
    public io.grpc.ManagedChannel shutdownNow() {
        unregister();
        return super.shutdownNow();
    }

    private synchronized void unregister() {
        if (callback == null || unregistered) return;
        unregistered = true;
        connectivity.unregisterNetworkCallback(callback);
    }
}
