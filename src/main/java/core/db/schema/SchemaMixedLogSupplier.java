/*
 * Builds log text that includes two integers, with the integer code choosing the template and the
 * type that owner is cast to. Only the code decides the cast, so the owner passed in must match
 * it.
 */
package core.db.schema;

import inapp.nudge.ResizeableNudgeBuilder;
import inapp.nudge.InAppViewHolder;

import functions.LogMessageSupplier;

public final class SchemaMixedLogSupplier implements LogMessageSupplier {
    public final int logType;
    public final Object owner;
    public final int first;
    public final int second;

    public SchemaMixedLogSupplier(Object owner, int first, int second, int logType) {
        this.logType = logType;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    // Returns the log message selected by logType; owner's type depends on it.
    @Override
    public final Object invoke() {
        // Case 0 never reads owner. With first=26 and second=27 it returns "...Old version: 26,
        // New version: 27".
        switch (logType) {
            case 0:
                return "Core_MoEDatabaseSchemaHandler onUpgrade() : Old version: " + this.first + ", New version: " + this.second;
            case 1:
                // A code of 1 with an owner of another type throws ClassCastException here, when
                // invoke() runs, not at construction.
                return ((ResizeableNudgeBuilder) this.owner).sdkTag + " collapseMeasureGate: cardW=" + this.first + ", measuredH=" + this.second;
            default:
                // Any code other than 0 or 1 casts owner to InAppViewHolder.
                return ((InAppViewHolder) this.owner).tag + " createView(): onErrorListener(): error type:" + this.first + ", extra: " + this.second;
        }
    }

}
