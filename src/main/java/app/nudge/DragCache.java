package app.nudge;

import app.nudge2.NudgePositionRatio;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map is raw-typed, so keys and values are unchecked. ConcurrentHashMap rejects null keys and
 * values.
 */
public abstract class DragCache {
   // Shared map, safe for concurrent access
   public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
   /** The same map, typed: activity name to campaign id to where its nudge was dragged. */
   @SuppressWarnings("unchecked")
   public static final ConcurrentHashMap<String, ConcurrentHashMap<String, NudgePositionRatio>> positions = entries;
   /** The same map under the name the removal of a campaign's state (lifecycle TaskRunnable kind 4) uses. */
   public static final ConcurrentHashMap cache = entries;

}
