/*
 * Holds the single IdleState object that PendingEventHolder uses as its unsettled state marker.
 */
package app.pending;

import player.AttributeManager;

public final class IdleState extends AttributeManager {
    public static final IdleState INSTANCE = new IdleState();
}
