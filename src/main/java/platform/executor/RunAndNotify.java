/*
 * Runs a job's task and then passes the job to the callback on the same thread. Both kinds do
 * exactly this.
 */
package platform.executor;

import functions.Callback;

public final class RunAndNotify implements Runnable {
    public final int kind;
    public final Job job;
    public final Callback callback;

    public RunAndNotify(Job job, Callback callback, int kind) {
        this.kind = kind;
        this.job = job;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Job job = this.job;
                // If the task throws, the callback is skipped and the exception propagates to the
                // executor running this.
                job.task.run();
                this.callback.invoke(job);
                return;
            default:
                Job job2 = this.job;
                job2.task.run();
                this.callback.invoke(job2);
                return;
        }
    }
}
