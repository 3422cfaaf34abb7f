// Stands in for an obfuscated name in WorkManager's namespace: the foreground info a worker hands
// over (work-runtime's ForegroundInfo, served): notification id (a), service type (b), notification (c).
package androidx.work;

import android.app.Notification;

public final class h_2 {
    public final int a;
    public final int b;
    public final Notification c;

    public h_2(int notificationId, int foregroundServiceType, Notification notification) {
        this.a = notificationId;
        this.b = foregroundServiceType;
        this.c = notification;
    }

    public h_2(ForegroundInfo info) {
        this(info.getNotificationId(), info.getForegroundServiceType(), info.getNotification());
    }
}
