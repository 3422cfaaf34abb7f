package push.plugin;

/**
 * A listener of the push permission's result: each registered one (PushListenerHolder) gets the
 * result on the main thread, which is logged and sent to the Dart side as a permission event.
 */
public interface PushListener {
}
