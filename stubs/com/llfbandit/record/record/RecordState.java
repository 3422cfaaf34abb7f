// Stand-in for the record plugin's recorder states (a Flutter plugin that no Maven registry serves):
// a() is the number that the state event carries to the Dart side.
package com.llfbandit.record.record;

public enum RecordState {
    PAUSE(0), RECORD(1), STOP(2);

    private final int id;

    RecordState(int id) {
        this.id = id;
    }

    public int a() {
        return id;
    }
}
