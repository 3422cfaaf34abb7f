package foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.h_2;
import androidx.work.impl.foreground.SystemForegroundService;

import workdata.WorkGenerationId;

/** The intents that start and update WorkManager's foreground service. */
public final class ForegroundIntents {
    public static final String TAG = androidx.work.s_2.f("SystemFgDispatcher");

    private ForegroundIntents() {
    }

    /** Starts the foreground service for the work [id] with the notification of [info]. */
    public static Intent createStartIntent(Context context, WorkGenerationId id, h_2 info) {
        Intent intent = new Intent(context, SystemForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND");
        intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId);
        intent.putExtra("KEY_GENERATION", id.generation);
        intent.putExtra("KEY_NOTIFICATION_ID", info.a);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b);
        intent.putExtra("KEY_NOTIFICATION", info.c);
        return intent;
    }
}
