package app.holder;

import com.moengage.plugin.base.internal.model.PermissionType;

/** The result of asking for a permission, as the plugin tells the Dart side: whether it was granted, and which. */
public final class PushPermissionEvent {
    public final boolean isGranted;
    public final PermissionType type;

    public PushPermissionEvent(boolean isGranted, PermissionType type) {
        this.isGranted = isGranted;
        this.type = type;
    }
}
