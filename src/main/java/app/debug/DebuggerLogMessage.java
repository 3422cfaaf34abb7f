/*
 * Returns a fixed debugger log text on invoke, the text being picked by the kind given at
 * construction.
 */
package app.debug;

import functions.LogMessageSupplier;

public final class DebuggerLogMessage implements LogMessageSupplier {
    public final int kind;
    public final SdkTrackingHandler owner;

    public DebuggerLogMessage(SdkTrackingHandler sdkTrackingHandler, int kind) {
        this.kind = kind;
        this.owner = sdkTrackingHandler;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SdkTrackingHandler sdkTrackingHandler = this.owner;
        // Kinds 0 and 1 yield the same onStateChange text; 2 and every other value yield
        // deInitialise texts that differ only by a space before the colon.
        switch (kind) {
            case 0:
                // In every branch the result of getClass is discarded; the call only makes a null
                // owner fail with NullPointerException.
                sdkTrackingHandler.getClass();
                return "SDKDebugger_3.0.0DebuggerStateObserver onStateChange() : ";
            case 1:
                sdkTrackingHandler.getClass();
                return "SDKDebugger_3.0.0DebuggerStateObserver onStateChange() : ";
            case 2:
                sdkTrackingHandler.getClass();
                return "SDKDebugger_3.0.0DebuggerStateObserver deInitialise(): ";
            default:
                sdkTrackingHandler.getClass();
                return "SDKDebugger_3.0.0DebuggerStateObserver deInitialise() : ";
        }
    }
}
