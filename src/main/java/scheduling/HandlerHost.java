package scheduling;

import android.os.Handler;

/** Something that runs its steps on a handler's thread. */
public class HandlerHost {
    public Handler handler;
}
