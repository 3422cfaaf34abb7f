// Stands in for an obfuscated name in WorkManager's namespace: its wake lock helper (work-runtime's
// WakeLocks); a(context) makes a partial wake lock for the processor's foreground work.
package androidx.work.impl.utils;

import android.content.Context;
import android.os.PowerManager;

public final class k_2 {
    private k_2() {
    }

    public static PowerManager.WakeLock a(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: ProcessorForegroundLck");
    }
}
