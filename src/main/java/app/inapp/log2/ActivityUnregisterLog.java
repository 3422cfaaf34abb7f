/*
 * Produces, only when invoke() is called, either a log message naming the class of an activity
 * being unregistered (kind 0) or, for any other kind, finishes that activity.
 */
package app.inapp.log2;

import android.app.Activity;

public final class ActivityUnregisterLog implements Hc.a_2
{
    // selects between building the message and finishing the activity
    public final int kind;
    public final Activity activity;

    public ActivityUnregisterLog(Activity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // Kind 0 only reads the activity's class name and has no side effects; a null
                // activity throws NullPointerException here.
                return "InApp_11.2.0_InAppModuleManager unRegisterActivity() : " + this.activity.getClass().getName();
            }

            default: {
                // Every non-zero kind finishes the held activity as a side effect, so invoking the
                // same instance twice calls finish() twice.
                activity.finish();
                return vc.q_2.a;
            }
        }
    }
}
