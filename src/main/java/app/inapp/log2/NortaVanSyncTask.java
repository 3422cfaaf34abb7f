/*
 * Runnable that, for kind 0, queues a test in-app event sync job on the SDK executor and, for any
 * other kind, asks the controller to show in-apps after a session change. Kind 0 logs first, wraps
 * a LifecycleTask in a named Job and hands it to the task executor, logging any failure instead of
 * throwing it. Other kinds call the controller directly on the running thread.
 */
package app.inapp.log2;

import android.content.Context;
import app.data.Logger;
import app.startup.LifecycleTask;
import app.sdk.SdkComponents;
import dispatch.ControllerLogSupplier;
import platform.executor.Job;

public final class NortaVanSyncTask implements Runnable
{
    // selects which task is run
    public final int kind;
    public final InAppController controller;
    public final Context context;

    public NortaVanSyncTask(InAppController controller, Context context, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0: {
                final InAppController controller = this.controller;
                final Context context = this.context;

                try {
                    Logger.log(0, null, new ControllerLogSupplier(controller, 1),7);
                    final SdkComponents sdkInstance = controller.sdkInstance;
                    // The sync goes through the SDK instance's executor, not inline, so run() does
                    // not wait for it unless that executor runs jobs on the calling thread.
                    sdkInstance.getTaskExecutor().execute(new Job("TEST_IN_APP_EVENT_SYNC_TASK", false, new LifecycleTask(sdkInstance, context, 4)));
                }
                catch (Throwable exception) {
                    Logger.log(1, exception, new ControllerLogSupplier(controller, 21),4);
                }
                return;
            }

            default: {
                // Every kind other than 0 takes this path with no catch, so an exception from
                // showOnSessionChange reaches whatever runs this Runnable.
                controller.showOnSessionChange(context);
                return;
            }
        }
    }
}
