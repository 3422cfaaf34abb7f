package app.conversation.dispatch;

import android.net.NetworkRequest;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.Set;

/**
 * WorkManager's stored network request and constraints as the work database's readers rebuild
 * them. The library keeps these two converters module-internal for Kotlin, so they are called
 * from Java here.
 */
public final class WorkConstraints {
    private WorkConstraints() {
    }

    /** The network request that the stored [bytes] describe; null when none was stored. */
    public static NetworkRequest toNetworkRequest(byte[] bytes) {
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes).getNetworkRequest();
    }

    /** A work request's constraints, with [networkRequest] (or null) as its required network request. */
    public static Constraints constraints(NetworkRequest networkRequest, NetworkType networkType,
            boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow,
            boolean requiresStorageNotLow, long triggerUpdateDelay, long triggerMaxDelay,
            Set<Constraints.ContentUriTrigger> triggers) {
        return new Constraints(new NetworkRequestCompat(networkRequest), networkType, requiresCharging,
                requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerUpdateDelay,
                triggerMaxDelay, triggers);
    }
}
