/*
 * A Logger2 that only passes the InAppManager to its parent constructor.
 */
package app.logging;

import inapp.InAppManager;

import logger.Logger2;

public final class LogWriter extends Logger2 {
    public LogWriter(InAppManager inAppManager) {
        super(inAppManager);
    }
}
