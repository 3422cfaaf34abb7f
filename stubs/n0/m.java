// Stands in for an obfuscated name of androidx.core (served): a notification's builder with its
// parts as fields (e title, o sub text, K the notification's icon, delete intent and time, b the
// action buttons, g the content intent, H the timeout, L silent, s the group key, t the group
// summary, and the large icon, style and colour), handed on to NotificationCompat.Builder when a builds the notification.
package n0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class m {
    private final Context context;
    private final String channelId;

    public CharSequence e;
    public CharSequence o;
    public CharSequence text;
    public final Notification K = new Notification();
    public final ArrayList<i_2> b = new ArrayList<>();
    public PendingIntent g;
    public long H;
    public boolean L;
    public String s;
    public boolean t;
    public Bitmap largeIcon;
    public NotificationCompat.Style style;
    public int color;

    public m(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** The text cut to the length that a notification keeps. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public m c(CharSequence text) {
        this.text = b(text);
        return this;
    }

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(e)
                .setContentText(text)
                .setSubText(o)
                .setSmallIcon(K.icon != 0 ? K.icon : context.getApplicationInfo().icon)
                .setDeleteIntent(K.deleteIntent)
                .setWhen(K.when)
                .setContentIntent(g)
                .setSilent(L)
                .setGroup(s)
                .setGroupSummary(t)
                .setLargeIcon(largeIcon)
                .setStyle(style);
        if (color != 0) {
            builder.setColor(color);
        }
        if (H > 0) {
            builder.setTimeoutAfter(H);
        }
        for (i_2 action : b) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        return builder.build();
    }
}
