/*
 * Logs a startup message, then clears the shared ActivityStateObserver enabled flag while holding
 * this object's lock.
 */
package app.inapp;

import app.data.LogHelper;
import app.startup.StartupLogMessage;

public final class InAppStateResetter {
    public final void reset() {
        LogHelper.print(0, null, new StartupLogMessage(13), 7);
        synchronized (this) {
            ActivityStateObserver.enabled = false;
        }
    }
}
