/*
 * Runs one of two deferred calls, casting its four untyped slots according to taskType when run
 * executes.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import callbacks.ResultCallback;

import app.sdk.ConsentRequest;
import app.tasks2.ClickHandler;

import android.content.Context;

import observers.ObserverHolder;

import handlers.ActivityCallbacks;
import handlers.ActivityHandler;

public final class DelegatingTask implements Runnable {
    /**
     * 0 selects the consent path and any other value selects the callback-registration path; slots
     * holding the wrong types then throw ClassCastException inside run.
     */
    public final int taskType;
    public final Object target;
    public final Object context;
    public final Object argument;
    public final Object callback;

    public DelegatingTask(Object target, Object context, Object argument, Object callback, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Here context must be a Context, argument a ConsentRequest and callback a
            // LogMessageSupplier, and false is passed as the third argument.
            case 0:
                ((ClickHandler) this.target).handleRequest((Context) this.context, (ConsentRequest) this.argument, false, (LogMessageSupplier) this.callback);
                break;
            default:
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                ActivityCallbacks callbacks = (ActivityCallbacks) this.argument;
                ResultCallback listener = (ResultCallback) this.callback;
                // In this path context is the ActivityHandler, and the holder's id keys the
                // registration together with the callbacks and listener.
                int id = observerHolder.id;
                ((ActivityHandler) this.context).addCallbacks(id, callbacks, listener);
                break;
        }
    }
}
