package runtime;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;

import inject.Provider;

import java.util.concurrent.Executor;

/** Gives the event runtime's executor: one background thread that logs what its tasks throw. */
public final class ExecutorFactory implements Provider<Executor> {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private ExecutorFactory() {
    }

    @Override
    public Executor get() {
        return ExecutionModule_ExecutorFactory.executor();
    }
}
