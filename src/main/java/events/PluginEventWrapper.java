package events;

/** An event of the plugin on its way to the Dart side (PluginEventBus.dispatch). */
public final class PluginEventWrapper {
    public final Object event;

    public PluginEventWrapper(Object event) {
        this.event = event;
    }
}
