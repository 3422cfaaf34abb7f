/*
 * Builds log text for storage cleanup on demand: invoke picks one of five message suffixes by kind
 * and passes it, the repository tag and a new StringBuilder to e0_2.p.
 */
package app.storage.cleanup;

import core.storage.LocalRepository;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

public final class ClearDataTask implements LogMessageSupplier {
    public final int kind;
    public final LocalRepository storage;

    public ClearDataTask(LocalRepository localRepository, int i) {
        this.kind = i;
        this.storage = localRepository;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each have their own text; any other value, negative ones included, gets the
        // clearTrackedData text.
        switch (this.kind) {
            case 0:
                // The tag is cast to String, so a tag of another type throws ClassCastException.
                return e0_2.p((String) this.storage.tag, " removeExpiredData() : Deleting expired data", new StringBuilder());
            case 1:
                return e0_2.p((String) this.storage.tag, " removeExpiredData() : ", new StringBuilder());
            case 2:
                return e0_2.p((String) this.storage.tag, " clearData() : Clearing data", new StringBuilder());
            case 3:
                return e0_2.p((String) this.storage.tag, " clearCachedData() : ", new StringBuilder());
            default:
                return e0_2.p((String) this.storage.tag, " clearTrackedData(): ", new StringBuilder());
        }
    }
}
