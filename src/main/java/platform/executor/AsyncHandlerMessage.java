/*
 * Supplies a fixed log text per kind for AsyncHandler. AsyncHandler uses kinds 0 and 5 for execute
 * and kinds 6 and 7 for submit. Kinds 1 to 4 and every other value carry cancelAllJobs texts.
 * Texts ending in ": " add nothing after the method name; the log call they are passed to supplies
 * the throwable.
 */
package platform.executor;

import functions.LogMessageSupplier;

public final class AsyncHandlerMessage implements LogMessageSupplier {
    public final int kind;
    public final AsyncHandler handler;

    public AsyncHandlerMessage(AsyncHandler asyncHandler, int kind) {
        this.kind = kind;
        this.handler = asyncHandler;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AsyncHandler asyncHandler = this.handler;
        // Kinds 1, 4 and any value above 7 or below 0 all return the same bare cancelAllJobs text.
        switch (kind) {
            case 0:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler execute() : Executor is shutdown";
            case 1:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler cancelAllJobs() : ";
            case 2:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler cancelAllJobs() : waiting for thread termination";
            case 3:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler cancelAllJobs() : Timed out waiting for executors to terminate";
            case 4:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler cancelAllJobs() : ";
            case 5:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler execute() : ";
            case 6:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler submit() : Executor is shutdown";
            case 7:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler submit() : ";
            default:
                asyncHandler.getClass();
                return "PLATFORM_1.1.0_AsyncHandler cancelAllJobs() : ";
        }
    }
}
