/*
 * Supplies observer-handling log lines. Each is made by passing a tag read from the held
 * StoredCache, a fixed method suffix and a new StringBuilder to e0_2.p, with the constructor's int
 * picking the suffix.
 */
package observer;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

import storage.StoredCache;

public final class ObserverLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    /**
     * Named tag, but this holds the StoredCache itself; its getTag() result is read each time a
     * message is built.
     */
    public final StoredCache tag;

    public ObserverLogMessage(StoredCache storedCache, int i) {
        this.$r8$classId = i;
        this.tag = storedCache;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        StringBuilder sb;
        StoredCache storedCache;
        String str;
        // Selectors 0 and 1 differ only in the space before the colon, as do 3 and 4; 5 and every
        // other value give the notifyObservers() text.
        switch (this.$r8$classId) {
            case 0:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " addObserver(): ";
                break;
            case 1:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " addObserver() : ";
                break;
            case 2:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " notifyObserverSafely() : ";
                break;
            case 3:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " onModuleSetupCompleted(): ";
                break;
            case 4:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " onModuleSetupCompleted() : ";
                break;
            default:
                sb = new StringBuilder();
                storedCache = this.tag;
                str = " notifyObservers() : ";
                break;
        }
        // getTag() is cast to String, so a tag of any other type throws ClassCastException here.
        return e0_2.p((String) storedCache.getTag(), str, sb);
    }
}
