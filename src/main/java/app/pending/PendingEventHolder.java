/*
 * Holds one outcome that settles at most once and forwards it to callbacks. submit moves work off
 * the main thread, and storeEvent replaces the idle marker with a Settled state under the lock.
 * notifyCallbacks then sends a Success's data to the primary callback and a Failure's error to the
 * secondary one. The notified flags make each callback fire at most once per holder.
 */
package app.pending;

import app.bundle.ExceptionMapper;
import app.executor.ExecutorHolder;
import app.media.SdkFacade;
import app.models.serializers.ValueSupplier;
import app.support.SupportUtils;

import dispatch.DispatchedAction;

import logger.LogLevel2;

import moe.welrolor.MoERequestFailure;

import player.AttributeManager;
import player.DispatchTask;

public final class PendingEventHolder {

    /** Lock for synchronising state transitions between threads. */
    public final Object lock = new Object();

    /**
     * volatile lets notifyCallbacks read the state without the lock. It starts at
     * IdleState.INSTANCE, and here only storeEvent changes it.
     */
    public volatile AttributeManager state = IdleState.INSTANCE;
    public functions.Callback primaryCallback;
    public functions.Callback secondaryCallback;
    public boolean primaryNotified;
    public boolean secondaryNotified;

    //region storeEvent

    /**
     * Stores an event. When called on the main thread the state transition (and any
     * callback dispatch) is moved to the I/O executor.
     */
    public void submit(final SupportUtils event) {
        try {
            if (ExceptionMapper.isMainThread()) {
                ExecutorHolder.getIoExecutor().execute(new DispatchTask(28, this, event));
            } else {
                // Off the main thread the event is stored directly on the caller's thread.
                storeEvent(event);
            }
        } catch (Throwable e) {
            LogLevel2.Companion.getClass();
            // Any failure while scheduling or storing is logged, with ValueSupplier tag 3
            // supplying the message prefix, and is not rethrown.
            SdkFacade.log(1, e, null, new ValueSupplier(3), 4);
        }
    }

    public void storeEvent(SupportUtils event) {
        synchronized (lock) {
            // Only the first event is kept, e.g. a Failure arriving after a Success leaves the
            // Success in place.
            if (!(state instanceof IdleState)) {
                return; // already settled
            }
            state = new Settled(event);
            // Callbacks already set are dispatched right away; callbacks set later need another
            // call to notifyCallbacks.
            notifyCallbacks();
        }
    }

    //endregion

    //region primaryCallback / secondaryCallback

    public void notifyCallbacks() {
        AttributeManager current = state;
        if (!(current instanceof Settled)) {
            return;
        }
        SupportUtils settledEvent = ((Settled) current).result;

        // A Success with no primary callback yet leaves primaryNotified false, so a later call can
        // still deliver it.
        if (settledEvent instanceof Success && primaryCallback != null && !primaryNotified) {
            primaryNotified = true;
            Object value = ((Success) settledEvent).data;
            ExceptionMapper.dispatch(new DispatchedAction(5, primaryCallback, value));
        }

        // Failure errors go only to secondaryCallback, through dispatch tag 6.
        if (settledEvent instanceof Failure && secondaryCallback != null && !secondaryNotified) {
            secondaryNotified = true;
            MoERequestFailure error = ((Failure) settledEvent).error;
            ExceptionMapper.dispatch(new DispatchedAction(6, secondaryCallback, error));
        }
    }

    //endregion
}
