package plugin.base;

import java.util.ArrayList;
import java.util.List;

import events.PluginEventWrapper;

/**
 * Hands the plugin's events to the Dart side through {@link #instance}, the plugin's emitter; events
 * dispatched before the plugin set it wait, in order, until it does.
 */
public final class PluginEventBus {
    public static com.moengage.flutter.a_2 instance;
    private static final List<Object> pending = new ArrayList<>();

    private PluginEventBus() {
    }

    public static synchronized void setEmitter(com.moengage.flutter.a_2 emitter) {
        instance = emitter;
        if (emitter == null) {
            return;
        }
        for (Object event : pending) {
            emitter.b(event);
        }
        pending.clear();
    }

    public static synchronized void dispatch(PluginEventWrapper wrapper) {
        if (instance == null) {
            pending.add(wrapper.event);
            return;
        }
        instance.b(wrapper.event);
    }
}
