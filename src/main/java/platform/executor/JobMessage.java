/*
 * Supplies one log text per kind about how a job moves through the task handler: rejected as a
 * duplicate, processing, failed, or removed from the queue after completion. Every text names the
 * job's tag, so the job given at construction must not be null.
 */
package platform.executor;

import androidx.compose.ui.node.e0_2;
import functions.LogMessageSupplier;
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;

public final class JobMessage implements LogMessageSupplier {
    public final int kind;
    public final TaskHandlerImpl handler;
    public final Job job;

    public JobMessage(TaskHandlerImpl taskHandlerImpl, Job job, int kind) {
        this.kind = kind;
        this.handler = taskHandlerImpl;
        this.job = job;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TaskHandlerImpl taskHandlerImpl = this.handler;
        switch (kind) {
            case 0:
                taskHandlerImpl.getClass();
                // Kind 0 reports a job turned away because one with the same tag was already
                // present.
                return "PLATFORM_1.1.0_TaskHandlerImpl processJob(): Duplicate job submission prevented for tag: " + this.job.tag;
            case 1:
                taskHandlerImpl.getClass();
                return "PLATFORM_1.1.0_TaskHandlerImpl processJob(): Processing job with tag: " + this.job.tag;
            case 2:
                taskHandlerImpl.getClass();
                return "PLATFORM_1.1.0_TaskHandlerImpl processJob(): Failed to process job with tag: " + this.job.tag;
            // Every kind above 2, and any negative kind, produces the removed-from-the-queue
            // message.
            default:
                StringBuilder sb = new StringBuilder("PLATFORM_1.1.0_TaskHandlerImpl onJobComplete(): Job with tag ");
                taskHandlerImpl.getClass();
                return e0_2.p(this.job.tag, " removed from the queue", sb);
        }
    }
}
