// Stands in for an obfuscated name of androidx.core (served): a notification's action button, as
// its users see it (icon, title, the intent it fires); it is NotificationCompat.Action itself.
package n0;

import android.app.PendingIntent;
import androidx.core.app.NotificationCompat;

public final class i_2 extends NotificationCompat.Action {
    public i_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
