// Stands in for Firebase Performance's app state message (no registry serves Firebase Performance):
// whether a metric was taken in the foreground or the background.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
