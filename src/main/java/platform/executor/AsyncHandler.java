/*
 * Runs work on two executors from the same provider, each created only when first used. One serves
 * the execute path and one the submit path. Each entry point returns false, logging why, if its
 * executor is shut down or the hand-off throws; otherwise it returns true once the work is queued.
 * The Job overloads wrap the job in a RunAndNotify, so the completion callback runs on the worker
 * thread right after the task.
 */
package platform.executor;

import com.android.billingclient.api.A_2;

import app.media.SdkFacade;
import logger.LogLevel2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.ExecutorService;

public final class AsyncHandler {
    public final Lazy executor$delegate;
    public final Lazy submitExecutor$delegate;

    /**
     * Both factories get the same provider and differ only in their kind number, 0 for the execute
     * executor and 1 for the submit executor.
     */
    public AsyncHandler(A_2 provider) {
        this.executor$delegate = kotlin.a_2.a(new ExecutorServiceFactory(provider, 0));
        this.submitExecutor$delegate = kotlin.a_2.a(new ExecutorServiceFactory(provider, 1));
    }

    public final boolean execute3(Runnable runnable) {
        Lazy executor = this.executor$delegate;
        try {
            // Checking isShutdown first turns the common rejection case into a quiet false with a
            // log. A shutdown that happens between the check and the call still throws and is
            // caught below.
            if (((ExecutorService) executor.getValue()).isShutdown()) {
                SdkFacade.log(0, null, null, new AsyncHandlerMessage(this, 0), 7);
                return false;
            }
            ((ExecutorService) executor.getValue()).execute(runnable);
            return true;
        } catch (Throwable throwable) {
            LogLevel2.Companion.getClass();
            SdkFacade.log(1, throwable, null, new AsyncHandlerMessage(this, 5), 4);
            return false;
        }
    }

    public final boolean submit3(Runnable runnable) {
        Lazy executor = this.submitExecutor$delegate;
        try {
            if (((ExecutorService) executor.getValue()).isShutdown()) {
                SdkFacade.log(0, null, null, new AsyncHandlerMessage(this, 6), 7);
                return false;
            }
            ((ExecutorService) executor.getValue()).submit(runnable);
            return true;
        } catch (Throwable throwable) {
            LogLevel2.Companion.getClass();
            SdkFacade.log(1, throwable, null, new AsyncHandlerMessage(this, 7), 4);
            return false;
        }
    }

    /** The executor that execute runs work on. */
    public final ExecutorService getExecutionService() {
        return (ExecutorService) this.executor$delegate.getValue();
    }

    /** The executor that submit runs work on. */
    public final ExecutorService getSubmissionService() {
        return (ExecutorService) this.submitExecutor$delegate.getValue();
    }

    public final boolean execute(Runnable runnable) {
        return execute3(runnable);
    }

    public final boolean submit(Runnable runnable) {
        return submit3(runnable);
    }

    /** Runs the job's task, then hands its tag to onComplete. */
    public final boolean execute(Job job, Function1<? super String, Unit> onComplete) {
        // RunAndNotify passes the Job itself back, and the lambda hands its tag to onComplete. If
        // the task throws, onComplete is never called.
        return execute3(new RunAndNotify(job, done -> onComplete.invoke(((Job) done).tag), 0));
    }

    public final boolean submit(Job job, Function1<? super String, Unit> onComplete) {
        return submit3(new RunAndNotify(job, done -> onComplete.invoke(((Job) done).tag), 1));
    }
}
