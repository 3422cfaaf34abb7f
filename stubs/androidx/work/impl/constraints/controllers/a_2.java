// Stands in for an obfuscated name in WorkManager's namespace (served): a constraint controller
// that keeps the tracker's latest state (a()).
package androidx.work.impl.constraints.controllers;

public class a_2 {
    public Object latestState;

    public void a(Object state) {
        this.latestState = state;
    }
}
