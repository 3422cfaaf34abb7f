/*
 * Runs one of two debugger actions for its view model on whatever thread executes it. Type 0
 * extends the debugger's expiry: it posts a new configuration two hours ahead and, if the holder
 * then has a value, persists it with a fresh session id. Any other type turns debugger logs on: it
 * persists the configuration and a session id, switches the remote log source to the SDK debugger,
 * and posts both the configuration and the ENABLED status. Failures in either path are caught and
 * logged, not rethrown.
 */
package app.debugger2;

import app.tasks2.SdkLogMessage;

import app.logging.LogWriter;
import app.logging.CoreController;

import app.sdk.SdkComponents;

import androidx.lifecycle.F_2;

import com.moengage.core.internal.model.logging.RemoteLogSource;
import com.moengage.sdk.debugger.internal.model.DebuggerStatus;

import debugger.DebuggerManager;

import app.debug.DebuggerConfig;

import logger.Logger2;
import logger.LogLevel2;

import app.storage2.DatabaseSchemaHandler;

import java.util.UUID;

public final class DebuggerEnableTask implements Runnable {
    public final int debugId;
    public final DebuggerViewModel owner;
    /**
     * 0 selects the expiry update, and every other value selects the enabling path.
     */
    public final int type;

    public DebuggerEnableTask(DebuggerViewModel debuggerViewModel, int debugId, int type) {
        this.type = type;
        this.owner = debuggerViewModel;
        this.debugId = debugId;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        int id = this.debugId;
        DebuggerViewModel debuggerViewModel = this.owner;
        switch (taskType) {
            case 0:
                try {
                    SdkComponents sdkComponents = debuggerViewModel.sdkInstance;
                    DebuggerManager repository = debuggerViewModel.repository;
                    F_2 debuggerLogConfig = debuggerViewModel.debuggerLogConfig;
                    Logger2.log(sdkComponents.getDataController(), 0, null, new DebuggerLogSupplier(debuggerViewModel, 0), 7);
                    // The debugger configuration expires two hours from now.
                    long currentTimeMillis = System.currentTimeMillis() + 7200000;
                    debuggerLogConfig.postValue(new DebuggerConfig(id, currentTimeMillis, true));
                    // Persisting depends on the holder having a value right after the post. If it
                    // reads null, nothing is saved.
                    if (((DebuggerConfig) debuggerLogConfig.getValue()) != null) {
                        repository.updateLogConfig(new DebuggerConfig(id, currentTimeMillis, true));
                        // Session ids take the form <current millis>-<random UUID>, so each run
                        // gets a new one.
                        repository.saveSessionId(System.currentTimeMillis() + "-" + UUID.randomUUID());
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    LogWriter dataController = debuggerViewModel.sdkInstance.getDataController();
                    LogLevel2.Companion.getClass();
                    Logger2.logError(dataController, 1, throwable, null, new DebuggerLogSupplier(debuggerViewModel, 1), 4);
                    return;
                }
            default:
                SdkComponents sdkComponents = debuggerViewModel.sdkInstance;
                try {
                    DebuggerManager repository = debuggerViewModel.repository;
                    Logger2.log(sdkComponents.getDataController(), 0, null, new SdkLogMessage(debuggerViewModel, id, 4), 7);
                    // The two-hour expiry is computed once and reused for both storage and the
                    // posted value.
                    DebuggerConfig debuggerConfig = new DebuggerConfig(id, System.currentTimeMillis() + 7200000, true);
                    // Storage and the remote log source are updated before anything is posted, so
                    // a failure part-way skips both posts and ENABLED is never shown.
                    repository.saveSessionId(System.currentTimeMillis() + "-" + UUID.randomUUID());
                    repository.updateLogConfig(debuggerConfig);
                    DatabaseSchemaHandler databaseSchemaHandler = repository.sdkContext;
                    CoreController coreController = CoreController.INSTANCE;
                    coreController.updateRemoteLogSource(databaseSchemaHandler.context, databaseSchemaHandler.sdkInstance, RemoteLogSource.SDK_DEBUGGER);
                    debuggerViewModel.debuggerLogConfig.postValue(debuggerConfig);
                    debuggerViewModel.debuggerStatus.postValue(DebuggerStatus.ENABLED);
                    return;
                } catch (Throwable throwable) {
                    LogWriter dataController = sdkComponents.getDataController();
                    LogLevel2.Companion.getClass();
                    // The type 2 supplier gives the enableDebuggerLogs() label.
                    Logger2.logError(dataController, 1, throwable, null, new DebuggerLogSupplier(debuggerViewModel, 2), 4);
                    return;
                }
        }
    }
}
