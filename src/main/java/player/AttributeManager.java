package player;

import android.content.Context;

import androidx.media3.common.Metadata;

import buffers.IndexedBuffer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base that the app's metadata decoders extend (IcyMetadataParser): decode hands a filled
 * input buffer's bytes to parseMetadata. It is also the user attributes that an SDK instance has
 * tracked, cached in memory (one per instance, getInstance), and the base of a pending holder's
 * states. Its static setAccessibilityClassName sets the class a view is announced as.
 */
public abstract class AttributeManager {
    private static final Map<Object, AttributeManager> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The cached attributes, by name. */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    /** The SDK instance whose attributes these are (getInstance); null for a metadata decoder. */
    public Object sdkInstance;

    /** The attribute cache of the SDK instance sdkInstance. */
    public static AttributeManager getInstance(Context context, Object sdkInstance) {
        synchronized (INSTANCES) {
            AttributeManager manager = INSTANCES.get(sdkInstance);
            if (manager == null) {
                manager = new AttributeManager() {
                };
                manager.sdkInstance = sdkInstance;
                INSTANCES.put(sdkInstance, manager);
            }
            return manager;
        }
    }

    /**
     * Makes accessibility services announce view as a className (a conversation cell as a button),
     * whatever its own class is.
     */
    public static void setAccessibilityClassName(android.view.View view, String className) {
        view.setAccessibilityDelegate(new android.view.View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(android.view.View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }

    public final void clear() {
        cache.clear();
    }

    /** The metadata that inputBuffer holds, its bytes read from buffer; none by default. */
    public Metadata parseMetadata(IndexedBuffer inputBuffer, ByteBuffer buffer) {
        return null;
    }

    /** Decodes inputBuffer's data from its start. */
    public final Metadata decode(IndexedBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        return buffer == null ? null : parseMetadata(inputBuffer, buffer);
    }
}
