package app.tasks2;

import com.moengage.pushbase.listener.TokenAvailableListener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push helper's shared state; its log messages name it, and ObjectPools hands the one instance
 * to every pool it builds. [tokenListeners] hear each new push token (player.DispatchTask kind 4).
 */
public final class CampaignStore {
    public final Set<TokenAvailableListener> tokenListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
