package push.store;

import java.util.ArrayList;
import java.util.List;

import push.plugin.PushListener;

/** The push listeners registered in the process, told of the push permission's result in order. */
public final class PushListenerHolder {
    public static final List<PushListener> listeners = new ArrayList<>();

    private PushListenerHolder() {
    }
}
