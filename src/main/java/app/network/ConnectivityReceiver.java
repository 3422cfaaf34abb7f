package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity changes (before API 24) for a gRPC channel: when the device comes back online,
 * the channel goes idle so that its next call reconnects. DeferredTask kind 0 unregisters it.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private final io.grpc.ManagedChannel channel;
    private boolean wasConnected;

    public ConnectivityReceiver(io.grpc.ManagedChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (connected && !wasConnected) {
            channel.enterIdle();
        }
        wasConnected = connected;
    }
}
