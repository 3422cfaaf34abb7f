/*
 * Hands a sync flag to every registered push listener. run() posts one kind-0 TaskRunnable per
 * listener to the main-thread handler, so each listener's work runs there and not on the calling
 * thread.
 */
package app.lifecycle;

import java.util.ArrayList;

import app.media.SdkFacade;

import integration.MainThreadHandler;

import logger.LogLevel2;

import push.plugin.PushListener;

import push.store.PushListenerHolder;

public final class ListenerNotifier
implements Runnable {
    public final boolean shouldSync;

    public ListenerNotifier(boolean bl) {
        this.shouldSync = bl;
    }

    @Override
    public final void run() {
        boolean bl = this.shouldSync;
        try {
            for (PushListener pushListener : (ArrayList<PushListener>) PushListenerHolder.listeners) {
                MainThreadHandler.get().post(new TaskRunnable(pushListener, bl, 0));
            }
        }
        catch (Throwable throwable) {
            LogLevel2.Companion.getClass();
            // A failure while iterating or posting is logged with the kind-2 ValueSupplier message
            // and is not rethrown.
            SdkFacade.log(1, throwable, null, new ValueSupplier(2), 4);
        }
    }
}
