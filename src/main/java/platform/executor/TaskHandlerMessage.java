/*
 * Supplies the log text for failures in three task handler operations, chosen by kind. Each text
 * ends right after the method name, so it carries no detail of its own.
 */
package platform.executor;

import functions.LogMessageSupplier;
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;

public final class TaskHandlerMessage implements LogMessageSupplier {
    public final int kind;
    public final TaskHandlerImpl handler;

    public TaskHandlerMessage(TaskHandlerImpl taskHandlerImpl, int kind) {
        this.kind = kind;
        this.handler = taskHandlerImpl;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TaskHandlerImpl taskHandlerImpl = this.handler;
        // Kind 0 names submitRunnable and kind 1 names executeRunnable. Every other value,
        // including negative ones, names cancelAllJobs.
        switch (kind) {
            case 0:
                taskHandlerImpl.getClass();
                return "PLATFORM_1.1.0_TaskHandlerImpl submitRunnable(): ";
            case 1:
                taskHandlerImpl.getClass();
                return "PLATFORM_1.1.0_TaskHandlerImpl executeRunnable(): ";
            default:
                taskHandlerImpl.getClass();
                return "PLATFORM_1.1.0_TaskHandlerImpl cancelAllJobs(): ";
        }
    }
}
