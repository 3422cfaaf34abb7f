package app.nudge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The map is raw-typed, so keys and values are unchecked. ConcurrentHashMap rejects null keys and
 * values.
 */
public abstract class DragCache {
   // Shared map, safe for concurrent access
   public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();

}
