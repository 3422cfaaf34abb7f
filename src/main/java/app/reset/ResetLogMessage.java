/*
 * Gives the ResetManager's log lines lazily: invoke builds the text only when the logger writes
 * it, and the type given at construction chooses it.
 */
package app.reset;

import functions.LogMessageSupplier;

/** Log texts of the ResetManager, by type; built only when the line is written. */
public final class ResetLogMessage implements LogMessageSupplier {
    public final int type;
    public final ResetManager resetManager;

    public ResetLogMessage(ResetManager resetManager, int type) {
        this.type = type;
        this.resetManager = resetManager;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 15:
                return "Core_ResetManager resetAll() : clearing the instance's data";
            case 16:
                return "Core_ResetManager resetAll() : ";
            case 18:
                return "Core_ResetManager reset() : clearing tracked data";
            // Any other type, such as the 19 that reset() logs on failure, gets the bare reset()
            // prefix.
            default:
                return "Core_ResetManager reset() : ";
        }
    }
}
