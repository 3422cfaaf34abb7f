/*
 * Timer callback that hands work from the java.util.Timer thread to other code, picked by kind.
 * Kind 0 clears the plugin's pending timeout and posts the recognizer timeout step to the plugin's
 * handler; kind 1 calls c on its target; any other kind posts a DispatchRunnable of kind 11 to a
 * HandlerHost's handler. The target must match the kind, or the cast throws ClassCastException.
 */
package speech;

import java.util.TimerTask;

import callbacks.DispatchRunnable;
import scheduling.HandlerHost;

public final class SessionTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    public SessionTimerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Clears the pending timeout and posts the timeout step.
                SpeechPlugin plugin = (SpeechPlugin) target;
                // Cleared before posting, so the plugin no longer holds this task as pending once
                // it has fired.
                plugin.timeoutTask = null;
                plugin.handler.post(new RecognizerTask(this, plugin));
                break;
            case 1:
                ((com.mixpanel.android.norlavo.h_2) target).c();
                break;
            default:
                HandlerHost host = (HandlerHost) target;
                host.handler.post(new DispatchRunnable(this, 11));
                break;
        }
    }
}
