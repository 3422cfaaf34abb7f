// Stands in for an obfuscated name of androidx.core (served): a notification's action button (its
// icon, label and intent), handed on to NotificationCompat.Builder.addAction.
package n0;

import android.app.PendingIntent;

public class i_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public i_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
