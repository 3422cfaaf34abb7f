/*
 * Pairs a notifier Action with its ConfigMap data, always passing true to ObserverHolder's flag,
 * which toString reports as shouldHandleSync.
 */
package app.notifier;

import com.moengage.core.internal.notifier.action.Action;

import config.ConfigMap;
import observer.ObserverHolder;

public final class ActionData extends ObserverHolder {

    public final Action action;

    public ActionData(Action action, ConfigMap data) {
        super(true, data);
        this.action = action;
    }

    @Override
    public final String toString() {
        return "ActionData(action=" + action + ", shouldHandleSync=" + enabled + ", data=" + config + ")";
    }
}
