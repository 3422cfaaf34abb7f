// Stands in for an obfuscated name of androidx.core (served): a notification builder, as its users
// see it: fields they set (e title, f text, o sub-text, g content intent, b actions, H timeout in
// ms, L silent, s group key, t group summary, K the notification whose icon, delete intent and time
// they set, the large icon and the style), b(text) trims a text, a() builds the notification through NotificationCompat.Builder.
package n0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.app.NotificationCompat;
import java.util.ArrayList;

public final class m {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context a;
    public final String channelId;
    public final ArrayList<i_2> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public CharSequence o;
    public String s;
    public boolean t;
    public long H;
    public final Notification K = new Notification();
    public boolean L;
    public Bitmap largeIcon;
    public NotificationCompat.Style style;

    public m(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
        this.K.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        if (text == null || text.length() <= MAX_TEXT_LENGTH) {
            return text;
        }
        return text.subSequence(0, MAX_TEXT_LENGTH);
    }

    public m c(CharSequence text) {
        this.f = b(text);
        return this;
    }

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(a, channelId)
                .setContentTitle(e)
                .setContentText(f)
                .setSubText(o)
                .setContentIntent(g)
                .setDeleteIntent(K.deleteIntent)
                .setWhen(K.when)
                .setSmallIcon(K.icon)
                .setGroup(s)
                .setGroupSummary(t)
                .setSilent(L)
                .setLargeIcon(largeIcon)
                .setStyle(style);
        if (H > 0) {
            builder.setTimeoutAfter(H);
        }
        for (i_2 action : b) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
