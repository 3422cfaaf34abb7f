/*
 * Static pass-throughs to WorkManager's WorkTypeConverters that turn a work spec row's stored ints
 * and byte arrays back into a state, backoff policy, out-of-quota policy, network type, network
 * request and content URI triggers, and a constraints() helper that puts those values into a
 * Constraints.
 */
package app.firestore.proto;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.Set;

/** WorkManager's column converters: the stored ints and bytes of a workspec row read back. */
public final class F_2 {
    /**
     * Private so the class is only a holder of static converters.
     */
    private F_2() {
    }

    public static WorkInfo.State x(int value) {
        return WorkTypeConverters.intToState(value);
    }

    public static BackoffPolicy u(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static OutOfQuotaPolicy w(int value) {
        return WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    public static NetworkType v(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    public static NetworkRequestCompat R(byte[] bytes) {
        // Java reaches this Kotlin-internal converter through its module-suffixed name.
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes);
    }

    public static Set<Constraints.ContentUriTrigger> j(byte[] bytes) {
        return WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }

    /** A row's constraints with its stored network request (WorkManager keeps that constructor to itself). */
    public static Constraints constraints(NetworkRequestCompat request, NetworkType networkType, boolean charging,
            boolean deviceIdle, boolean batteryNotLow, boolean storageNotLow, long updateDelay, long maxDelay,
            Set<Constraints.ContentUriTrigger> triggers) {
        // Arguments pass straight through in the constructor's order; the adjacent booleans and
        // the two delays share types, so swapping them would compile and silently mis-set the
        // constraints.
        return new Constraints(request, networkType, charging, deviceIdle, batteryNotLow, storageNotLow, updateDelay,
                maxDelay, triggers);
    }
}
