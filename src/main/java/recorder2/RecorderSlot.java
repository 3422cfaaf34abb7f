package recorder2;

import recorder.RecorderEngine;

/** One recorder opened by the Dart side: its engine, whose state the events report. */
public final class RecorderSlot extends RecorderSlotBase {
    public RecorderEngine engine;

    @Override
    public int getState() {
        return engine.state.ordinal();
    }

    @Override
    public RecorderPlugin getPlugin() {
        return RecorderCallHandler.instance;
    }

    @Override
    public void release() {
        engine.stop();
    }
}
